package app.update;

import android.content.IntentSender;
import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Listener for the process of installing an update.
 */
public class UpdateInstallListener implements OnSuccessListener<AppUpdateInfo> {

    /**
     * Instance of the manager used to install the update.
     */
    public final UpdateManager manager;

    /**
     * @param manager Instance of UpdateManager.
     */
    public UpdateInstallListener(final UpdateManager manager) {
        this.manager = manager;
    }

    /**
     * Resumes an update that is already in progress.
     *
     * @param state Current status of the ongoing update process.
     */
    @Override
    public void onSuccess(final AppUpdateInfo state) {
        // Only state 3 resumes the flow. The shared UpdateManager.instance supplies the first objects,
        // and this listener's manager supplies the third argument.
        if (state.updateAvailability() == 3 /* update already in progress */) {
            try {
                // Send failures are only logged.
                UpdateManager.instance.appUpdateManager.startUpdateFlowForResult(state, UpdateManager.instance.mode, manager.getActivity(), 781);
            } catch (IntentSender.SendIntentException e) {
                Log.d("InAppUpdateManager", "" + e.getMessage());
            }
        }
    }
}
