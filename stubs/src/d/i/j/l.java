package d.i.j;

import android.view.View;

/** Stand-in for ViewCompat under its obfuscated name: the two insets calls. */
public class l {
    public static u n(View view, u insets) {
        return new u(view.onApplyWindowInsets(insets.insets));
    }

    public static u e(View view, u insets) {
        return new u(view.dispatchApplyWindowInsets(insets.insets));
    }
}
