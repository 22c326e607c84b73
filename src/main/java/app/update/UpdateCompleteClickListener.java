package app.update;

import android.view.View;

import com.sanojpunchihewa.updatemanager.UpdateManager;

/**
 * Listener for the install button click.
 */
public class UpdateCompleteClickListener implements View.OnClickListener {

    /**
     * Instance of the manager used to perform the install.
     */
    public final UpdateManager manager;

    /**
     * Initialize the install listener.
     *
     * @param manager Instance of UpdateManager.
     */
    public UpdateCompleteClickListener(final UpdateManager manager) {
        this.manager = manager;
    }

    /**
     * Hands straight off to manager.appUpdateManager.completeUpdate(); nothing here checks the
     * update state first.
     */
    @Override
    public void onClick(final View v) {
        manager.appUpdateManager.completeUpdate();
    }
}
