// Stand-in for Play services' task implementation: a result or exception set once, and entries
// queued until then.
package com.google.android.gms.tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskImpl<T> {
    public final Queue<Entry<T>> listenerQueue = new ConcurrentLinkedQueue<>();
    // Written before complete, so a reader that sees complete also sees the outcome
    public T result;
    public Exception exception;
    public volatile boolean complete;

    /**
     * Completing again overwrites the outcome here, unlike Play services, where a second
     * completion throws.
     */
    public void setResult(T result) {
        this.result = result;
        complete = true;
        flushIfComplete();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (!complete) {
            return;
        }
        // poll hands each entry to one caller only, even when two threads flush at once
        Entry<T> entry;
        while ((entry = listenerQueue.poll()) != null) {
            entry.run(this);
        }
    }

    /**
     * Returns nothing here, while Play services returns the task.
     */
    public void addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        listenerQueue.add(new Entry<T>() {
            @Override
            public void run(final TaskImpl<T> parent) {
                if (parent.exception != null) {
                    return;
                }
                TaskExecutors.MAIN_THREAD.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(parent.result);
                    }
                });
            }
        });
        flushIfComplete();
    }

    /** A queued entry; it is given the completed task so it can read the outcome. */
    public interface Entry<T> {
        void run(TaskImpl<T> parent);
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface Continuation<T, R> {
        R then(TaskImpl<T> task) throws Exception;
    }
}
