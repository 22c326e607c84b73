package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo: availability 1 none, 2 available, 3 in progress;
 * install status 11 = downloaded; getPendingIntent(options) is non-null when that update type is
 * allowed.
 */
public class AppUpdateInfo {
    private final int availability;
    private final int versionCode;
    private final int installStatus;

    public AppUpdateInfo(int availability, int versionCode, int installStatus) {
        this.availability = availability;
        this.versionCode = versionCode;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return availability;
    }

    public int availableVersionCode() {
        return versionCode;
    }

    public Integer clientVersionStalenessDays() {
        // Always 0 while an update is available here; Play Core reports the days since the update
        // appeared.
        return availability == 2 ? 0 : null;
    }

    public int installStatus() {
        return installStatus;
    }

    public Object getPendingIntent(AppUpdateOptions options) {
        return availability == 2 || availability == 3 ? options : null;
    }
}
