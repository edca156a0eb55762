// Stand-in for the support library's NotificationCompat: its builder collects fields, then builds
// through the platform builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        public final Context context;
        public final String channelId;
        public final Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** Caps text at 5120 chars so a huge payload cannot bloat the notification. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }

        /**
         * Returns nothing here, unlike NotificationCompat's setters, which return the builder.
         */
        public void setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
        }

        public void setSound(Uri sound) {
            mNotification.sound = sound;
            mNotification.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        }

        /**
         * Copies only these fields to the platform builder, unlike NotificationCompat, which also
         * carries over defaults, priority, extras and other flags such as ongoing.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setSound(mNotification.sound, mNotification.audioAttributes);
            return builder.build();
        }
    }
}
