package com.google.android.play.core.appupdate;

/** Stand-in for Play Core's AppUpdateOptions. */
public class AppUpdateOptions {
    /**
     * Public field here; Play Core exposes the update type through appUpdateType() instead.
     */
    public final int type;

    private AppUpdateOptions(int type) {
        this.type = type;
    }

    public static AppUpdateOptions defaultOptions(int type) {
        return new AppUpdateOptions(type);
    }
}
