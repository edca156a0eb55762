// Stand-in for Retrofit's Platform: what the Android runtime offers.
package m8;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Platform {
    public static final Platform PLATFORM = new Platform();
    public final boolean hasJava8Types = Build.VERSION.SDK_INT >= 24;

    // Callbacks touch views, so they run on the main thread
    public Executor defaultCallbackExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
