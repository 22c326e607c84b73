package e.e.a.e.a.a;

import android.app.Activity;
import android.content.IntentSender;

import e.e.a.e.a.h.o;

/**
 * Plain stand-in for Play Core's AppUpdateManager (the app store is not rebuilt). The store answers
 * "no update available" unless a test's own call to offer(...) puts an update on it.
 * c(info, type, activity, code) = startUpdateFlowForResult, e() = completeUpdate.
 */
public class AppUpdateManager {
    private static a storeInfo = new a(1, 0, 0);
    public static Integer startedFlowType;
    public boolean completed;

    public AppUpdateManager(Activity activity) {
    }

    /** For tests only: the store now offers this version (and its install status). */
    public static void offer(int versionCode, int installStatus) {
        storeInfo = new a(2, versionCode, installStatus);
    }

    public o<a> getAppUpdateInfo() {
        return new o<>(storeInfo);
    }

    public boolean c(a info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (info.j(c_2.c(updateType)) == null) {
            return false;
        }
        startedFlowType = updateType;
        return true;
    }

    public void e() {
        completed = true;
    }
}
