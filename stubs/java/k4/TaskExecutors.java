// Stand-in for Play services' TaskExecutors: the executor for callbacks on the main thread.
package k4;

import t3.TaskExecutor;

public final class TaskExecutors {
    public static final TaskExecutor MAIN_THREAD = new TaskExecutor();
}
