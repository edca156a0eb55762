// Stand-in for AppCompat's AppCompatActivity: a plain Activity with the registry that keeps the
// result callbacks activities register.
package d;

import android.app.Activity;

import b.ResultContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import k3.ResultCallback;

public class AppCompatActivity extends Activity {
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry();
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();

    public static final class ActivityResultRegistry {
        public final Map<String, ResultCallback> callbacks = new HashMap<>();

        public void register(String key, Activity owner, ResultContract contract, ResultCallback callback) {
            callbacks.put(key, callback);
        }
    }
}
