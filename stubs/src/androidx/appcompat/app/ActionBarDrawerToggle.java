package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for AppCompat's ActionBarDrawerToggle, on the platform action bar. DrawerLayout calls
 * onDrawerOpened when a drawer opened and onDrawerClosed when it closed.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    /**
     * A flat ColorDrawable whose level records the position, from 0 to 10000, whereas AppCompat's
     * toggle draws a DrawerArrowDrawable that turns between the three-line icon and an arrow.
     */
    public final Drawable mSlider = new ColorDrawable(0xFF4BB0AF);
    public boolean mDrawerIndicatorEnabled = true;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    public float position;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        this.mActivityImpl = new Delegate(activity);
        this.mDrawerLayout = drawerLayout;
        this.mOpenDrawerContentDescRes = openDescription;
        this.mCloseDrawerContentDescRes = closeDescription;
    }

    @Override
    public void onDrawerOpened(android.view.View drawerView) {
        setPosition(1.0F);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(android.view.View drawerView) {
        setPosition(0.0F);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
        }
    }

    /** Position of the indicator, 0 = closed, 1 = open. */
    public void setPosition(float value) {
        position = value;
        mSlider.setLevel((int) (value * 10000));
    }

    public void setActionBarUpIndicator(Drawable indicator, int description) {
        mActivityImpl.setActionBarUpIndicator(indicator, description);
    }

    public void syncState() {
        boolean open = mDrawerLayout.isDrawerOpen(Gravity.START);
        setPosition(open ? 1.0F : 0.0F);
        if (mDrawerIndicatorEnabled) {
            setActionBarUpIndicator(mSlider, open ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
    }

    /**
     * Takes no Configuration and only resyncs, where AppCompat's
     * onConfigurationChanged(Configuration) first reloads the home-as-up indicator.
     */
    public void onConfigurationChanged() {
        syncState();
    }

    /** The activity's action bar as the toggle uses it. */
    public static class Delegate {
        private final Activity activity;

        public Delegate(Activity activity) {
            this.activity = activity;
        }

        public void setActionBarDescription(int description) {
            android.app.ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setHomeActionContentDescription(description);
            }
        }

        public void setActionBarUpIndicator(Drawable indicator, int description) {
            android.app.ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setHomeAsUpIndicator(indicator);
                bar.setHomeActionContentDescription(description);
            }
        }
    }
}
