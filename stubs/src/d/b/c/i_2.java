package d.b.c;

import android.app.Activity;

/**
 * Stand-in for AppCompatActivity (androidx.appcompat) under its obfuscated name: a plain platform
 * Activity with z() = getSupportActionBar() and h = the back-press dispatcher.
 */
public class i_2 extends Activity {
    public final OnBackPressedDispatcher h = new OnBackPressedDispatcher();
    private u supportActionBar;

    public a z() {
        if (supportActionBar == null) {
            supportActionBar = new u(this);
        }
        return supportActionBar;
    }

    /** OnBackPressedDispatcher with no callbacks: b() runs the framework's own back action. */
    public class OnBackPressedDispatcher {
        public void b() {
            i_2.super.onBackPressed();
        }
    }
}
