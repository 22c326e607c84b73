/*
 * Facebook login callback for the SignUp screen. On success it shows the progress bar, exchanges
 * the Facebook access token for a Firebase credential and signs in through signUp.firebaseAuth.
 * SignUpFailureListener and SignUpSuccessListener are attached on the main thread. Cancel and
 * error only hide the progress bar.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.SignUp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthCredential;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.concurrent.Executor;

public class SignUpFacebookCallback implements FacebookCallback<LoginResult> {
    public final SignUp signUp;

    public SignUpFacebookCallback(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Set before the asynchronous sign-in; SignUpSuccessListener sets it to true again after
        // sign-in succeeds.
        signUp.navigateToBranch=true;
        // Shown while Firebase sign-in runs; SignUpFailureListener hides it if the task fails.
        signUp.progressBar.setVisibility(View.VISIBLE);
        // Sign in to Firebase with the Facebook access token
        AccessToken token = loginResult.accessToken;
        FacebookAuthCredential credential = new FacebookAuthCredential(token.token);
        Task<AuthResult> task = signUp.firebaseAuth.signInWithCredential(credential);
        // The main-thread executor lets both listeners touch SignUp views directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnFailureListener(executor, new SignUpFailureListener(signUp));
        task.addOnSuccessListener(executor, new SignUpSuccessListener(signUp));
    }

    @Override
    public void onCancel() {
        signUp.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(FacebookException error) {
        signUp.progressBar.setVisibility(View.INVISIBLE);
        Log.d("m.m,", "facebook:onError", error);
    }
}
