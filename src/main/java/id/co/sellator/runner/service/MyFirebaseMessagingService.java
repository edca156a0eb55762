package id.co.sellator.runner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

import config.EnvironmentKeys;

import i6.u;

import id.co.sellator.runner.R;
import id.co.sellator.runner.SplashActivity;

import x.m_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Kept on this instance between messages, so a message with no title reuses the last one seen.
     */
    public String title;

    public MyFirebaseMessagingService() {}

    @Override
    public final void d(u message) {
        if (message.k().h > 0) {
            if (message.k().containsKey("title")) {
                title = message.k().getOrDefault("title", null);
            }

            if (message.k().containsKey("environment")) {
                String env = message.k().getOrDefault("environment", null);
                // Only notify for messages addressed to this build's environment
                if (env != null && env.equals(EnvironmentKeys.environment)) {
                    if (title != null && !title.isEmpty()) {
                        // A notification appears only when the environment matches and a non-empty
                        // title is known.
                        this.showNotification(title);
                    }
                }
            }
        }

        // This can fire for the same message as the branch above; because of the shared id 0, the
        // later notification replaces the earlier.
        if (message.l() != null) {
            String body = message.l().a;
            if (message.l().a != null) {
                this.showNotification(body);
            }
        }
    }

    public final void showNotification(String textBody) {
        // Request code 0 together with an identical intent means every notification reuses one
        // matching PendingIntent.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        String channelId = this.getString(R.string.notification_channel_id);
        Uri ringtoneManager = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        m_2 notificationBuilder = new m_2(this, channelId);
        notificationBuilder.s.icon = R.drawable.iconnotif;
        notificationBuilder.e = m_2.b(this.getString(R.string.app_name));
        notificationBuilder.f = m_2.b(textBody);
        notificationBuilder.c(true);
        notificationBuilder.e(ringtoneManager);
        notificationBuilder.g = pendingIntent;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onwards; creating one that already exists has no further
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new notification replaces the previous one rather than
        // stacking.
        notificationManager.notify(0, notificationBuilder.a());
    }

    @Override
    public final void e() {
    }

}
