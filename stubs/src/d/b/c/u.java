package d.b.c;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for AppCompat's WindowDecorActionBar under its obfuscated name, drawn by the platform
 * action bar of the activity. q = hidden by the app, h(b) = update visibility, e_3 = toolbar.
 */
public class u extends a {
    public boolean q;
    public final ToolbarWidgetWrapper e_3 = new ToolbarWidgetWrapper();
    private final Activity activity;

    public u(Activity activity) {
        this.activity = activity;
    }

    private ActionBar bar() {
        return activity.getActionBar();
    }

    @Override
    public void c() {
        if (!q) {
            q = true;
            h(false);
        }
    }

    @Override
    public void d(boolean showHomeAsUp) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void h(boolean fromSystem) {
        if (bar() != null) {
            if (q) {
                bar().hide();
            } else {
                bar().show();
            }
        }
    }

    /** The toolbar wrapper: title and home button. */
    public class ToolbarWidgetWrapper {
        public void p(boolean enabled) {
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
