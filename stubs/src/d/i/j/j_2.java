package d.i.j;

import android.view.View;

/** Stand-in for OnApplyWindowInsetsListener under its obfuscated name. */
public interface j_2 {
    u a(View view, u insets);
}
