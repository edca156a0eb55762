// Stand-in for the multidex library's MultiDexApplication.
package androidx.multidex;

import android.app.Application;

/**
 * Unlike the library's, does not call MultiDex.install from attachBaseContext.
 */
public class MultiDexApplication extends Application {
}
