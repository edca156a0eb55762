// Stand-in for the multidex library's MultiDex.
package x0;

import android.content.Context;

public final class MultiDex {
    /** The runtimes this app runs on load every dex file themselves, so nothing is left to do. */
    public static void install(Context context) {
    }
}
