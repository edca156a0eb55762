// Stand-in for WorkManager's ListenableWorker, with its result types.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public final Context context;
    public final WorkerParameters parameters;

    public ListenableWorker(Context context, WorkerParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    /** The outcome of a unit of work. */
    public abstract static class Result {
        /** The work finished well. */
        public static final class Success extends Result {
        }
    }
}
