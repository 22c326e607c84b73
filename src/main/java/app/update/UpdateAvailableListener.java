package app.update;

import android.content.IntentSender;
import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import e.e.a.e.a.a.a;
import e.e.a.e.a.a.c_2;
import e.e.a.e.a.h.b;

/**
 * Listener for when an update is available.
 */
public class UpdateAvailableListener implements b {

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
     * @param o The info about the application being updated.
     */
    @Override
    public void b(final Object o) {
        final a appUpdateInfo = (a) o;
        // The update flow starts only when status 2 is reported and the check against manager.b
        // returns non-null; anything else just logs.
        if (appUpdateInfo.o() == 2 /* Update available */
                && appUpdateInfo.j(c_2.c(manager.b)) != null) {
            Log.d("InAppUpdateManager", "Update available");
            try {
                Log.d("InAppUpdateManager", "Starting update");
                // A failed intent send is only logged, so this callback never throws.
                manager.c.c(appUpdateInfo, manager.b, manager.i(), 781);
            } catch (IntentSender.SendIntentException e) {
                Log.d("InAppUpdateManager", "" + e.getMessage());
            }
        } else {
            Log.d("InAppUpdateManager", "No Update available");
        }
    }
}
