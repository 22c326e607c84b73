package app.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import app.listeners.HomeUpdateListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Listener for an update status.
 */
public class UpdateStatusListener implements OnSuccessListener<AppUpdateInfo> {

    /**
     * Callback that is told about an available update.
     */
    public final UpdateManager.UpdateInfoListener installer;

    /**
     * @param manager   Instance of UpdateManager.
     * @param installer Callback told about an available update.
     */
    public UpdateStatusListener(
            final UpdateManager manager,
            final UpdateManager.UpdateInfoListener installer) {
        // The manager argument is not kept; only the installer callback is stored.
        this.installer = installer;
    }

    /**
     * Listener for the status of an update.
     *
     * @param appUpdateInfo Information about the update.
     */
    @Override
    public void onSuccess(final AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2 /* Update available */) {
            Log.d("InAppUpdateManager", "Update available");
            final int availableVersion = appUpdateInfo.availableVersionCode();
            if (appUpdateInfo.clientVersionStalenessDays() != null) {
                appUpdateInfo.clientVersionStalenessDays().intValue();
            }
            // The installer must be a HomeUpdateListener, since its Home supplies package info and
            // the update manager; any other type throws ClassCastException.
            final HomeUpdateListener listener = (HomeUpdateListener) this.installer;
            try {
                // Below API 28 the version comparison is skipped entirely, because
                // getLongVersionCode exists only from API 28.
                final PackageInfo packageInfo = listener.home.getPackageManager()
                        .getPackageInfo(listener.home.getPackageName(), 0);
                // only start the update when the store has a newer version than the installed one
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && availableVersion > packageInfo.getLongVersionCode()) {
                    final UpdateManager updateManager = listener.home.updateManager;
                    updateManager.mode(0);
                    updateManager.start();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints the trace, and no update starts.
                e.printStackTrace();
            }
        } else {
            Log.d("InAppUpdateManager", "No Update available");
        }
    }
}
