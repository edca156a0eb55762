package id.co.sellator.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.b_2;

import backend.BackendServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen asks the backend stand-in for the version and goes on or asks to update. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer backend;

    @After
    public void stopBackend() {
        System.clearProperty("runner.backend.url");
        if (backend != null) {
            backend.stop();
        }
    }

    private static SplashActivity startWith(String backendUrl) {
        System.setProperty("runner.backend.url", backendUrl);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the request's background thread answer, then runs the main thread's due work. */
    private static void letAnswerArrive(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
    }

    private static void assertOpensMain(SplashActivity splash) throws InterruptedException {
        letAnswerArrive(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void currentVersionShowsSplashImageAndOpensMain() throws Exception {
        backend = BackendServer.start("3.0.05");
        SplashActivity splash = startWith(backend.url());
        ImageView image = splash.findViewById(R.id.custom_loading_imageView);
        // Center-cropped to the view's size
        BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
        assertEquals(image.getWidth(), shown.getBitmap().getWidth());
        assertEquals(image.getHeight(), shown.getBitmap().getHeight());
        assertOpensMain(splash);
    }

    @Test
    public void newerVersionAsksToUpdateThroughTheStore() throws Exception {
        backend = BackendServer.start("3.0.06");
        SplashActivity splash = startWith(backend.url());
        letAnswerArrive(splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof b_2 && dialog.isShowing());
        ((b_2) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=id.co.sellator.runner",
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreachableBackendStillOpensMain() throws Exception {
        BackendServer stopped = BackendServer.start("3.0.05");
        stopped.stop();
        assertOpensMain(startWith(stopped.url()));
    }
}
