/*
 * Provides one process-wide TaskExecutor that posts runnables to the main looper through a handler
 * created on first use. getInstance builds the singleton lazily, and the static MainThreadExecutor
 * forwards each execute call to the executor held in that singleton's state, so both paths share
 * the same MainLooperState.
 */
package app.async;

import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public final class AppExecutor extends TaskExecutor {
    public static volatile AppExecutor instance;

    public MainLooperState state;

    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    public AppExecutor() {
        this.state = new MainLooperState();
    }

    public final void postToMain(Runnable runnable) {
        MainLooperState mainLooperState = this.state;

        // Create the handler lazily, guarded by double-checked locking
        if (mainLooperState.mainHandler == null) {
            synchronized (mainLooperState.lock) {
                if (mainLooperState.mainHandler == null) {
                    mainLooperState.mainHandler = MainLooperState.createHandler(Looper.getMainLooper());
                }
            }
        }

        mainLooperState.mainHandler.post(runnable);
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the recheck
     * inside it stops two racing first callers from each creating an instance.
     */
    public static AppExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (AppExecutor.class) {
            if (instance == null) {
                instance = new AppExecutor();
            }
        }

        return instance;
    }

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable r) {
            AppExecutor.getInstance().state.executor.execute(r);
        }
    }
}
