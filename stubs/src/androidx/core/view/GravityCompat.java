package androidx.core.view;

import android.view.Gravity;

/** Stand-in for androidx.core's GravityCompat: the constant the app uses. */
public final class GravityCompat {
    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
