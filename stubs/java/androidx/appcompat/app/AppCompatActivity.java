// Stand-in for AppCompat's AppCompatActivity: a plain Activity with the registry that keeps the
// result callbacks activities register.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.result.ResultCallback;
import androidx.activity.result.contract.ResultContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity {
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry();
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();

    public static final class ActivityResultRegistry {
        public final Map<String, ResultCallback> callbacks = new HashMap<>();

        /**
         * Only stores the callback here, while AndroidX also watches the owner's lifecycle and
         * returns a launcher.
         */
        public void register(String key, Activity owner, ResultContract contract, ResultCallback callback) {
            callbacks.put(key, callback);
        }
    }
}
