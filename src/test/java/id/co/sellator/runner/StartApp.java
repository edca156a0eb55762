/*
 * Runs the app once from its launcher entry and prints each stage to standard output, with no
 * assertions. It prints the backend state, the application class and the first screen. After that
 * it prints either the update dialog's texts or the URL loaded by the main screen. It reuses
 * SplashActivityTest's polling to wait for the version answer.
 */
package id.co.sellator.runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the app in its host, Robolectric, against the backend
 * stand-in serving -Dbackend.version (or a backend that is down when none is given), and prints
 * what the screen shows. Surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With no version given, the server still starts so that a real port exists, and is then
        // stopped, which leaves a backend that is down.
        String version = System.getProperty("backend.version", "");
        BackendServer backend = BackendServer.start(version);
        // The property is set before any stop, so in the down case the app is pointed at a closed
        // port.
        System.setProperty("runner.backend.url", backend.url());
        if (version.isEmpty()) {
            backend.stop();
            System.out.println("Backend: down");
        } else {
            System.out.println("Backend: version " + version + " at " + backend.url());
        }

        // Robolectric made the application from the manifest; its launcher activity starts
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launcher intent comes from the manifest, so the run follows whichever activity is
        // declared as the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());

        SplashActivityTest.letAnswerArrive(splash);
        // Stopped only after polling, so the app has the whole wait to get its answer.
        backend.stop();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null) {
            ShadowAlertDialog shown = shadowOf(dialog);
            System.out.println("Dialog: " + shown.getTitle());
            System.out.println("Message: " + shown.getMessage());
            System.out.println("Button: " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            // A dialog ends the run, because the splash did not move on.
            return;
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Neither a dialog nor a next screen appeared within the wait.
        if (next == null) {
            System.out.println("Screen: " + splash.getClass().getSimpleName() + ", no answer yet");
            return;
        }
        // Main is built from the splash's own intent, so it receives the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen: MainActivity, web view at " + main.binding.webView.getUrl());
    }
}
