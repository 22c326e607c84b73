package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AppCompatActivity (androidx.appcompat): a plain platform Activity with its support
 * action bar and back-press dispatcher.
 */
public class AppCompatActivity extends Activity {
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();
    private WindowDecorActionBar supportActionBar;

    /**
     * Never null here, even with no action bar, while AppCompat then returns null.
     */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            supportActionBar = new WindowDecorActionBar(this);
        }
        return supportActionBar;
    }

    /** OnBackPressedDispatcher with no callbacks: onBackPressed() runs the framework's own back action. */
    public class OnBackPressedDispatcher {
        public void onBackPressed() {
            AppCompatActivity.super.onBackPressed();
        }
    }
}
