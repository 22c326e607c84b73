package app.update;

import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import e.e.a.e.a.a.a;
import e.e.a.e.a.h.b;

/**
 * The manager argument is ignored; only the downloaded state triggers a call on the shared
 * UpdateManager.g instance.
 */
public class UpdateDownloadedListener implements b {

    /**
     * @param manager Instance of UpdateManager.
     */
    public UpdateDownloadedListener(final UpdateManager manager) {

    }

    /**
     * Listener for the various stages in the update process.
     *
     * @param o Current status of the ongoing update process.
     */
    @Override
    public void b(final Object o) {
        final a state = (a) o;
        if (state.l() == 11 /* state downloaded */) {
            Log.d("InAppUpdateManager", "An update has been downloaded");
            UpdateManager.h(UpdateManager.g);
        }
    }
}
