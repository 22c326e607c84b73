package app.update;

import android.content.IntentSender;
import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Listener for when an update is available.
 */
public class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {

    /**
     * Manager instance.
     */
    public final UpdateManager manager;

    /**
     * Constructor to initialize the update available listener.
     *
     * @param manager Instance of UpdateManager.
     */
    public UpdateAvailableListener(final UpdateManager manager) {
        this.manager = manager;
    }

    /**
     * Starts the update flow when an update is available.
     *
     * @param appUpdateInfo The info about the application being updated.
     */
    @Override
    public void onSuccess(final AppUpdateInfo appUpdateInfo) {
        // The update flow starts only when status 2 is reported and the check against manager.mode
        // returns non-null; anything else just logs.
        if (appUpdateInfo.updateAvailability() == 2 /* Update available */
                && appUpdateInfo.getPendingIntent(AppUpdateOptions.defaultOptions(manager.mode)) != null) {
            Log.d("InAppUpdateManager", "Update available");
            try {
                Log.d("InAppUpdateManager", "Starting update");
                // A failed intent send is only logged, so this callback never throws.
                manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, manager.mode, manager.getActivity(), 781);
            } catch (IntentSender.SendIntentException e) {
                Log.d("InAppUpdateManager", "" + e.getMessage());
            }
        } else {
            Log.d("InAppUpdateManager", "No Update available");
        }
    }
}
