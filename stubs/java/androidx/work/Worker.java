// Stand-in for WorkManager's Worker: work that runs synchronously and gives its result.
package androidx.work;

import android.content.Context;

/**
 * Lacks WorkManager's startWork, which runs doWork on a background executor.
 */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public abstract Result doWork();
}
