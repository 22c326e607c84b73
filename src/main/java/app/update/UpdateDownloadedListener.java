package app.update;

import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * The manager argument is ignored; only the downloaded state triggers a call on the shared
 * UpdateManager.instance.
 */
public class UpdateDownloadedListener implements OnSuccessListener<AppUpdateInfo> {

    /**
     * @param manager Instance of UpdateManager.
     */
    public UpdateDownloadedListener(final UpdateManager manager) {

    }

    /**
     * Listener for the various stages in the update process.
     *
     * @param state Current status of the ongoing update process.
     */
    @Override
    public void onSuccess(final AppUpdateInfo state) {
        if (state.installStatus() == 11 /* state downloaded */) {
            Log.d("InAppUpdateManager", "An update has been downloaded");
            UpdateManager.showUpdateDownloaded(UpdateManager.instance);
        }
    }
}
