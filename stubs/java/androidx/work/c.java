// Stand-in for WorkManager's ListenableWorker, with its result types.
package androidx.work;

import android.content.Context;

public abstract class c {
    public final Context context;
    public final WorkerParameters parameters;

    public c(Context context, WorkerParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    /** The outcome of a unit of work. */
    public abstract static class a_2 {
        /** The work finished well. */
        public static final class c_2 extends a_2 {
        }
    }
}
