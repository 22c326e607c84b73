/*
 * Failure listener for the Firebase sign-in started by SignUpFacebookCallback; it hides the SignUp
 * progress bar and ignores the exception.
 */
package app.listeners;

import android.view.View;

import com.albelio.dmsupermarket1.SignUp;
import com.google.android.gms.tasks.OnFailureListener;

public class SignUpFailureListener implements OnFailureListener {
    public final SignUp signUp;
    public SignUpFailureListener(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void onFailure(Exception e) {
        signUp.progressBar.setVisibility(View.INVISIBLE);
    }
}
