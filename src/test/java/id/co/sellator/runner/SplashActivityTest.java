/*
 * Runs SplashActivity against a local HTTP server that answers the version request, pointing the
 * app at it through a system property. It covers three outcomes: opening the main screen, showing
 * a non-cancelable update dialog, or going on to main when the answer is bad or missing. The
 * request finishes off the main thread, so each test polls until a dialog appears or the splash
 * finishes.
 */
package id.co.sellator.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;

import m8.ServiceMethodHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen asks the backend stand-in for the version and goes on or asks to update. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer backend;

    @After
    public void stopBackend() {
        // Cleared so that a later test does not inherit this test's server address.
        System.clearProperty("runner.backend.url");
        if (backend != null) {
            backend.stop();
        }
    }

    private static SplashActivity startWith(String backendUrl) {
        // Set before the activity is built, so the app reads this address when it starts.
        System.setProperty("runner.backend.url", backendUrl);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the request's background thread answer, then runs the main thread's due work. */
    static void letAnswerArrive(Activity splash) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s of waiting, ending at the first dialog or finish.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null && !splash.isFinishing(); i++) {
            // The sleep lets the request thread progress, and idleFor then runs posted callbacks
            // and any delays of up to 1.5 s.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
    }

    private static void assertOpensMain(SplashActivity splash) throws InterruptedException {
        letAnswerArrive(splash);
        // The splash starts main and then finishes itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void currentVersionShowsSplashImageAndOpensMain() throws Exception {
        backend = BackendServer.start("3.0.05");
        SplashActivity splash = startWith(backend.url());
        // Requests go under the base URL that MyApp gives; the setting only moves their origin
        assertEquals("https://backend.example/mobile/",
                ((ServiceMethodHandler) Proxy.getInvocationHandler(MyApp.apiService)).retrofit.baseUrl.toString());
        ImageView image = splash.findViewById(R.id.custom_loading_imageView);
        // Center-cropped to the view's size
        BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
        // The bitmap was scaled to exactly the view's dimensions.
        assertEquals(image.getWidth(), shown.getBitmap().getWidth());
        assertEquals(image.getHeight(), shown.getBitmap().getHeight());
        assertOpensMain(splash);
    }

    /** Starts against a newer backend version and taps the update dialog's only button. */
    private String updateOpens() throws Exception {
        // Newer than the app, since 3.0.05 counts as current and 3.0.06 is one step above it.
        backend = BackendServer.start("3.0.06");
        SplashActivity splash = startWith(backend.url());
        letAnswerArrive(splash);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Runner Update!", shadowOf(dialog).getTitle().toString());
        assertEquals("available new version, please update this app.", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so the user has to update.
        assertFalse(shadowOf(dialog).isCancelable());
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Update", update.getText().toString());
        update.performClick();
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // The started intent's data shows where the update was sent.
        return shadowOf(splash).getNextStartedActivity().getDataString();
    }

    @Test
    public void newerVersionAsksToUpdateThroughTheStore() throws Exception {
        // Robolectric accepts any intent by default, so the market URI, which is tried first, is
        // the one started.
        assertEquals("market://details?id=id.co.sellator.runner", updateOpens());
    }

    @Test
    public void versionsCompareGroupByGroupAndAnUnreadableOneOpensMain() throws Exception {
        // A group that is not a number makes the version unreadable, and the app goes on to main.
        backend = BackendServer.start("3.0.5x");
        assertOpensMain(startWith(backend.url()));
        backend.stop();
        // Against 3.0.05 the second group, 1 against 0, decides, so an update is asked for even
        // though 3.1 has fewer groups.
        backend = BackendServer.start("3.1");
        letAnswerArrive(startWith(backend.url()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        // Only a browser takes the intents
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, only this web page resolves, so the market intent fails and
        // this fallback is started.
        String web = "http://play.google.com/store/apps/details?id=id.co.sellator.runner";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        assertEquals(web, updateOpens());
    }

    @Test
    public void errorStatusOrUnreachableBackendStillOpensMain() throws Exception {
        // A server with no handlers answers 404 to every request
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.start();
        String url = "http://127.0.0.1:" + empty.getAddress().getPort();
        // The server answers 404, and main still opens.
        assertOpensMain(startWith(url));
        empty.stop(0);
        // The port is now closed, so the connection fails, and main still opens.
        assertOpensMain(startWith(url));
    }
}
