/*
 * Each test builds the messaging service with a message intent and runs its start command. It then
 * reads back every notification the app's NotificationManager holds, through Robolectric's shadow.
 * A message whose environment extra matches this build's key yields one auto-cancelling
 * notification titled Runner that opens SplashActivity. A message for another environment yields
 * none, unless it also carries a notification body, which is shown with that body as its text.
 */
package id.co.sellator.runner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import config.EnvironmentKeys;

import id.co.sellator.runner.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A delivered push message becomes a notification only for this build's environment. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static List<Notification> deliver(Intent message) {
        // create runs onCreate before the intent reaches onStartCommand, with flags 0 and start id
        // 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric gives each test a fresh application, so this list holds only the
        // notifications posted in the current test.
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent message(String environment) {
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/broadcast")
                .putExtra("title", "Your order has shipped")
                .putExtra("environment", environment);
    }

    @Test
    public void messageForThisEnvironmentIsShown() {
        List<Notification> shown = deliver(message(EnvironmentKeys.environment));
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The title is fixed, while the message's title extra becomes the body text.
        assertEquals("Runner", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your order has shipped", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageForAnotherEnvironmentIsNotShown() {
        // Passes only while this build's environment key is not staging.
        assertTrue(deliver(message("staging")).isEmpty());
    }

    @Test
    public void notificationPartShowsItsText() {
        List<Notification> shown = deliver(message("staging").putExtra("gcm.notification.body", "Hello"));
        assertEquals(1, shown.size());
        assertEquals("Hello", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
