package d.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for AppCompat's ActionBarDrawerToggle under its obfuscated name. DrawerLayout calls
 * b(view) when a drawer opened and d(view) when it closed. Fields: a = activity delegate, b = the
 * drawer layout, c = the indicator drawable, f = indicator enabled, g / h = open / close
 * description resources.
 */
public class b implements DrawerLayout.DrawerListener {
    public final Delegate a;
    public final DrawerLayout b;
    public final Drawable c = new ColorDrawable(0xFF4BB0AF);
    public boolean f = true;
    public final int g;
    public final int h;
    public float position;

    public b(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        this.a = new Delegate(activity);
        this.b = drawerLayout;
        this.g = openDescription;
        this.h = closeDescription;
    }

    @Override
    public void b(android.view.View drawerView) {
        g(1.0F);
        if (f) {
            a.a(h);
        }
    }

    @Override
    public void d(android.view.View drawerView) {
        g(0.0F);
        if (f) {
            a.a(g);
        }
    }

    /** Position of the indicator, 0 = closed, 1 = open. */
    public void g(float value) {
        position = value;
        c.setLevel((int) (value * 10000));
    }

    /** setActionBarUpIndicator. */
    public void f(Drawable indicator, int description) {
        a.setUpIndicator(indicator, description);
    }

    /** syncState. */
    public void h() {
        boolean open = b.n(Gravity.START);
        g(open ? 1.0F : 0.0F);
        if (f) {
            f(c, open ? h : g);
        }
    }

    /** onConfigurationChanged. */
    public void e() {
        h();
    }

    /** The activity's action bar as the toggle uses it. */
    public static class Delegate {
        private final Activity activity;

        public Delegate(Activity activity) {
            this.activity = activity;
        }

        public void a(int description) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setHomeActionContentDescription(description);
            }
        }

        public void setUpIndicator(Drawable indicator, int description) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setHomeAsUpIndicator(indicator);
                bar.setHomeActionContentDescription(description);
            }
        }
    }
}
