package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.LogIn;

import e.d.a;

import java.util.concurrent.Executor;

public class LoginFacebookCallback implements e.d.k_2 {
    public final LogIn logIn;

    public LoginFacebookCallback(LogIn logIn) {this.logIn=logIn;}

    @Override
    public void b(Object result) {
        e.d.o0.v loginResult = (e.d.o0.v) result;
        logIn.navigateToBranch=true;
        // Sign in to Firebase with the Facebook access token
        a token = loginResult.a;
        Log.d("mn", "handleFacebookAccessToken:" + token);
        e.e.b.o.f_2 credential = new e.e.b.o.f_2(token.h);
        e.e.a.c.m.i_2<e.e.b.o.d_2> task = logIn.auth.c(credential);
        Executor executor = e.e.a.c.m.k_2.a;
        task.e(executor, new LoginFailureListener(logIn));
        task.h(executor, new LoginSuccessListener(logIn));
    }

    @Override
    public void a() {
        logIn.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(e.d.m error) {
        Log.d("m.m,", "facebook:onError", error);
        logIn.progressBar.setVisibility(View.INVISIBLE);
    }
}
