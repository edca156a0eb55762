// Stand-in for Play services' continuation entry: runs a continuation over the completed parent
// task on an executor and completes a result task with its outcome.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class TaskRunnable<T, R> implements TaskImpl.Entry<T> {
    public final Executor executor;
    public final TaskImpl.Continuation<T, R> continuation;
    public final TaskImpl<R> result;

    public TaskRunnable(Executor executor, TaskImpl.Continuation<T, R> continuation,
            TaskImpl<R> result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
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
