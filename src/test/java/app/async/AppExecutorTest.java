/*
 * Checks that postToMain and mainExecutor both defer their tasks. After the main looper idles, the
 * tasks run in submission order on the main looper.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tasks handed to the executor run later, in order, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AppExecutorTest {

    @Test
    public void tasksRunLaterOnTheMainThreadNeverInline() {
        final List<String> ran = new ArrayList<>();
        AppExecutor.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                ran.add("posted on " + Looper.myLooper().equals(Looper.getMainLooper()));
            }
        });
        AppExecutor.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ran.add("executed on " + Looper.myLooper().equals(Looper.getMainLooper()));
            }
        });
        // The test itself runs on the main thread, yet nothing has run: both tasks were queued,
        // not run inline.
        assertEquals(0, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        // The tasks ran in submission order, and each one found the main looper current.
        assertEquals(List.of("posted on true", "executed on true"), ran);
    }
}
