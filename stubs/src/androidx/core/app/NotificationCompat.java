package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/** Stand-in for androidx.core's NotificationCompat: its Builder, building a platform Notification. */
public class NotificationCompat {
    public static class Builder {
        public final Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public CharSequence mContentInfo;
        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        public static CharSequence limitCharSequenceLength(CharSequence value) {
            if (value != null && value.length() > 5120) {
                return value.subSequence(0, 5120);
            }
            return value;
        }

        public Builder setContentTitle(CharSequence contentTitle) {
            title = limitCharSequenceLength(contentTitle);
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            text = limitCharSequenceLength(contentText);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            return this;
        }

        public Builder setSound(Uri sound) {
            // Only the Uri is set; AppCompat's setSound also sets the default stream and
            // notification audio attributes.
            mNotification.sound = sound;
            return this;
        }

        public Notification build() {
            // Only these fields reach the platform builder; other values set on mNotification,
            // which AppCompat copies, are dropped.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setTicker(mNotification.tickerText)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentInfo(mContentInfo)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            Notification notification = builder.build();
            notification.sound = mNotification.sound;
            return notification;
        }
    }
}
