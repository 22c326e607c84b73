package d.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for NotificationCompat.Builder under its obfuscated name, building a platform
 * Notification. s = the notification under construction, f = content intent, h = content info.
 */
public class l {
    public final Notification s = new Notification();
    public PendingIntent f;
    public CharSequence h;
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;

    public l(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength. */
    public static CharSequence b(CharSequence value) {
        if (value != null && value.length() > 5120) {
            return value.subSequence(0, 5120);
        }
        return value;
    }

    public l e(CharSequence contentTitle) {
        title = b(contentTitle);
        return this;
    }

    public l d(CharSequence contentText) {
        text = b(contentText);
        return this;
    }

    public l c(boolean autoCancel) {
        if (autoCancel) {
            s.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            s.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    public l g(Uri sound) {
        s.sound = sound;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setWhen(s.when)
                .setTicker(s.tickerText)
                .setContentTitle(title)
                .setContentText(text)
                .setContentInfo(h)
                .setContentIntent(f)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Notification notification = builder.build();
        notification.sound = s.sound;
        return notification;
    }
}
