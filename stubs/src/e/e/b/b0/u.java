package e.e.b.b0;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for RemoteMessage under its obfuscated name, built from the message Bundle: d = the
 * bundle, e_3 = the data map (built lazily by its reader), S() = the notification part, read from
 * the "gcm.notification.title" / "gcm.notification.body" keys; a data-only message has none (null).
 */
public class u {
    public Bundle d;
    public Map<String, String> e_3;

    public u(Bundle bundle) {
        this.d = bundle;
    }

    public b S() {
        if (!d.containsKey("gcm.notification.title") && !d.containsKey("gcm.notification.body")) {
            return null;
        }
        return new b(d.getString("gcm.notification.title"), d.getString("gcm.notification.body"));
    }

    /** RemoteMessage.Notification: a = title, b = body. */
    public static class b {
        public final String a;
        public final String b;

        public b(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
