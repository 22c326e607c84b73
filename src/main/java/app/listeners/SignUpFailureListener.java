package app.listeners;

import android.view.View;

import com.albelio.dmsupermarket1.SignUp;

public class SignUpFailureListener implements e.e.a.c.m.e_2 {
    public final SignUp signUp;
    public SignUpFailureListener(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void c(Exception e) {
        signUp.progressBar.setVisibility(View.INVISIBLE);
    }
}
