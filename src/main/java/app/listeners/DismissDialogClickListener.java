/*
 * Click handler for the dismiss button of the login dialog: it logs the Facebook SDK session out,
 * hides the dialog and hides the LogIn progress bar.
 */
package app.listeners;

import android.view.View;

import com.albelio.dmsupermarket1.LogIn;
import com.facebook.login.LoginManager;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final LogIn logIn;

    public DismissDialogClickListener(LogIn logIn, AlertDialog dialog) {
        this.logIn=logIn;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from the logout is swallowed so the dialog and progress bar are still
        // handled.
        try{
            LoginManager.getInstance().logOut();
        }catch(Throwable any){}
        dialog.hide();
        logIn.progressBar.setVisibility(View.INVISIBLE);
    }
}
