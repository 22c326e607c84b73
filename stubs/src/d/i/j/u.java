package d.i.j;

import android.view.WindowInsets;

/** Stand-in for WindowInsetsCompat under its obfuscated name, over platform WindowInsets. */
public class u {
    public final WindowInsets insets;

    public u(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean g() {
        return insets.isConsumed();
    }

    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    public int d() {
        return insets.getSystemWindowInsetTop();
    }

    public int c() {
        return insets.getSystemWindowInsetRight();
    }

    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    public u h(int left, int top, int right, int bottom) {
        return new u(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
