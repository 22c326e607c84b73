/*
 * Facebook login callback for the LogIn screen. On success it exchanges the Facebook access token
 * for a Firebase credential, signs in through logIn.auth and attaches LoginFailureListener and
 * LoginSuccessListener. Cancel and error only hide the progress bar.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.LogIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthCredential;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.concurrent.Executor;

public class LoginFacebookCallback implements FacebookCallback<LoginResult> {
    public final LogIn logIn;

    public LoginFacebookCallback(LogIn logIn) {this.logIn=logIn;}

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The flag is set before the asynchronous Firebase sign-in starts, so it is already true
        // when either listener runs.
        logIn.navigateToBranch=true;
        // Sign in to Firebase with the Facebook access token
        AccessToken token = loginResult.accessToken;
        Log.d("mn", "handleFacebookAccessToken:" + token);
        FacebookAuthCredential credential = new FacebookAuthCredential(token.token);
        Task<AuthResult> task = logIn.auth.signInWithCredential(credential);
        // Running both listeners on the main thread lets them update LogIn views directly.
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
