package app.listeners;

import android.view.View;

import com.albelio.dmsupermarket1.SignUp;

import e.d.o0.t;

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
        // Any failure from t.b().d() is swallowed, so the dialog is still hidden and the progress
        // bar cleared.
        try
        {
            t.b().d();
        }
        catch (Throwable ex)
        {

        }
        signUp.phoneDialog.hide();
        signUp.progressBar.setVisibility(View.INVISIBLE);
    }
}
