package androidx.core.app;

import android.app.Activity;

/** Stand-in for androidx.core's ActivityCompat. */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No check for null or empty names, which ActivityCompat rejects.
        activity.requestPermissions(permissions, requestCode);
    }
}
