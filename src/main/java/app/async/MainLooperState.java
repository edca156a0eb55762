/*
 * Groups main-thread plumbing: a lock object, a handler slot that other threads can read, and an
 * executor that hands every task to AppExecutor's main-thread posting.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The main thread's handler, made on first use, and the executor that posts through it.
 */
public final class MainLooperState {
    public final Object lock = new Object();
    /**
     * Volatile, so a handler written on one thread is seen by readers on other threads without
     * taking the lock.
     */
    public volatile Handler mainHandler;

    /** Never runs a task inline, so callers on the main thread see the same order as others. */
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            AppExecutor.getInstance().postToMain(runnable);
        }
    };

    /** An asynchronous handler's messages are not held back by sync barriers during layout. */
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
