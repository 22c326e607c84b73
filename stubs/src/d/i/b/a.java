package d.i.b;

import android.app.Activity;

/** Stand-in for ActivityCompat under its obfuscated name: c(...) = requestPermissions. */
public class a {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
