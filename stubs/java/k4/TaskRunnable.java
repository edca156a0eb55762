// Stand-in for Play services' continuation entry: runs a continuation over the completed parent
// task on an executor and completes a result task with its outcome.
package k4;

import java.util.concurrent.Executor;

public class TaskRunnable<T, R> implements TaskImpl.Entry<T> {
    public final Executor executor;
    public final TaskImpl.Continuation<T, R> continuation;
    public final TaskImpl<R> result;
    // Variant number of the library's shared class; kept, but nothing reads it
    public final int kind;

    public TaskRunnable(Executor executor, TaskImpl.Continuation<T, R> continuation,
            TaskImpl<R> result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run(final TaskImpl<T> parent) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                R value;
                try {
                    value = continuation.then(parent);
                } catch (Exception e) {
                    result.setException(e);
                    return;
                }
                result.setResult(value);
            }
        });
    }
}
