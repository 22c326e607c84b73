package app.listeners;

import android.view.View;

import com.albelio.dmsupermarket1.SignUp;

import com.facebook.login.LoginManager;

public class SignUpClickListener implements View.OnClickListener
{
    public final SignUp signUp;

    public SignUpClickListener(SignUp signUp)
    {
        super();
        this.signUp = signUp;
    }

    @Override
    public void onClick(View v)
    {
        // Any failure from the Facebook log-out is swallowed, so the dialog is still hidden and the
        // progress bar cleared.
        try
        {
            LoginManager.getInstance().logOut();
        }
        catch (Throwable ex)
        {

        }
        signUp.phoneDialog.hide();
        signUp.progressBar.setVisibility(View.INVISIBLE);
    }
}
