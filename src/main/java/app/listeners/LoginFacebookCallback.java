package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.LogIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.concurrent.Executor;

public class LoginFacebookCallback implements FacebookCallback {
    public final LogIn logIn;

    public LoginFacebookCallback(LogIn logIn) {this.logIn=logIn;}

    @Override
    public void onSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        logIn.navigateToBranch=true;
        // Sign in to Firebase with the Facebook access token
        AccessToken token = loginResult.accessToken;
        Log.d("mn", "handleFacebookAccessToken:" + token);
        e.e.b.o.f_2 credential = new e.e.b.o.f_2(token.token);
        Task<e.e.b.o.d_2> task = logIn.auth.c(credential);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnFailureListener(executor, new LoginFailureListener(logIn));
        task.addOnSuccessListener(executor, new LoginSuccessListener(logIn));
    }

    @Override
    public void onCancel() {
        logIn.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(FacebookException error) {
        Log.d("m.m,", "facebook:onError", error);
        logIn.progressBar.setVisibility(View.INVISIBLE);
    }
}
