// Stand-in for the multidex library's MultiDex.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    /** The runtimes this app runs on load every dex file themselves, so nothing is left to do. */
    public static void install(Context context) {
    }
}
