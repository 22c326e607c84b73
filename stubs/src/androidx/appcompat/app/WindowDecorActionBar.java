package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AppCompat's WindowDecorActionBar, drawn by the platform action bar of the
 * activity.
 */
public class WindowDecorActionBar extends ActionBar {
    public boolean mHiddenByApp;
    public final ToolbarWidgetWrapper mDecorToolbar = new ToolbarWidgetWrapper();
    private final Activity activity;

    public WindowDecorActionBar(Activity activity) {
        this.activity = activity;
    }

    private android.app.ActionBar bar() {
        return activity.getActionBar();
    }

    @Override
    public void hide() {
        if (!mHiddenByApp) {
            mHiddenByApp = true;
            updateVisibility(false);
        }
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /**
     * Shows or hides at once and ignores fromSystem, where AppCompat also weighs system hiding and
     * may animate.
     */
    public void updateVisibility(boolean fromSystem) {
        if (bar() != null) {
            if (mHiddenByApp) {
                bar().hide();
            } else {
                bar().show();
            }
        }
    }

    /** The toolbar wrapper: title and home button. */
    public class ToolbarWidgetWrapper {
        public void setHomeButtonEnabled(boolean enabled) {
            if (bar() != null) {
                bar().setHomeButtonEnabled(enabled);
            }
        }

        public void setTitle(CharSequence title) {
            if (bar() != null) {
                bar().setTitle(title);
            }
        }
    }
}
