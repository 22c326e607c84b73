package androidx.core.view;

import android.view.View;

/** Stand-in for androidx.core's ViewCompat: the two insets calls. */
public class ViewCompat {
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.onApplyWindowInsets(insets.insets));
    }

    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.dispatchApplyWindowInsets(insets.insets));
    }
}
