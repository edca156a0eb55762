/*
 * Turns incoming cloud messages into a system notification that opens the splash screen. Data
 * messages produce one when their environment value matches this build's configured environment
 * and a non-empty title is known; notification messages produce one from their body. Both go
 * through showNotification, which posts under one fixed id.
 */
package id.co.sellator.runner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import config.EnvironmentKeys;

import id.co.sellator.runner.R;
import id.co.sellator.runner.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Kept on the service instance, so a data message without a title key reuses the title from an
     * earlier message.
     */
    public String title;

    public MyFirebaseMessagingService() {}

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        if (message.getData().size() > 0) {
            if (message.getData().containsKey("title")) {
                title = message.getData().getOrDefault("title", null);
            }

            if (message.getData().containsKey("environment")) {
                String env = message.getData().getOrDefault("environment", null);
                // Only notify for messages addressed to this build's environment
                if (env != null && env.equals(EnvironmentKeys.environment)) {
                    // The title itself becomes the notification text; the app name fills the title
                    // line.
                    if (title != null && !title.isEmpty()) {
                        this.showNotification(title);
                    }
                }
            }
        }

        // Runs independently of the data branch, so a message carrying both can notify twice, the
        // second replacing the first under the same id.
        if (message.getNotification() != null) {
            String body = message.getNotification().getBody();
            if (message.getNotification().getBody() != null) {
                this.showNotification(body);
            }
        }
    }

    public final void showNotification(String textBody) {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP removes activities above an existing splash instance instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE keeps receivers of the PendingIntent from altering the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        String channelId = this.getString(R.string.notification_channel_id);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.mNotification.icon = R.drawable.iconnotif;
        notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(this.getString(R.string.app_name));
        notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(textBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.mContentIntent = pendingIntent;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; recreating an existing channel with the same values
        // has no effect, so calling this per notification only registers it once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 means each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public final void onDeletedMessages() {
    }

}
