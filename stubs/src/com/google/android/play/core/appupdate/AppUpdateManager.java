package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

/**
 * Plain stand-in for Play Core's AppUpdateManager (the app store is not rebuilt). The store answers
 * "no update available" unless a test's own call to offer(...) puts an update on it.
 */
public class AppUpdateManager {
    private static AppUpdateInfo storeInfo = new AppUpdateInfo(1, 0, 0);
    public static Integer startedFlowType;
    public boolean completed;

    public AppUpdateManager(Activity activity) {
    }

    /** For tests only: the store now offers this version (and its install status). */
    public static void offer(int versionCode, int installStatus) {
        storeInfo = new AppUpdateInfo(2, versionCode, installStatus);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(storeInfo);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (info.getPendingIntent(AppUpdateOptions.defaultOptions(updateType)) == null) {
            return false;
        }
        // Only records the type; Play Core launches the update screen.
        startedFlowType = updateType;
        return true;
    }

    /**
     * Only sets a flag; Play Core installs and restarts the app.
     */
    public void completeUpdate() {
        completed = true;
    }
}
