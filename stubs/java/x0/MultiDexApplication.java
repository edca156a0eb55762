// Stand-in for the multidex library's MultiDexApplication.
package x0;

import android.app.Application;

public class MultiDexApplication extends Application {
}
