/*
 * Runs once the Firebase sign-in from SignUpFacebookCallback succeeds. It copies email, display
 * name and phone from the signed-in Firebase user into SignUp, sets the password to a fixed marker
 * string and opens the phone dialog.
 */
package app.listeners;

import com.albelio.dmsupermarket1.SignUp;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

public class SignUpSuccessListener implements OnSuccessListener<AuthResult> {
    public final SignUp signUp;

    public SignUpSuccessListener(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void onSuccess(AuthResult authResult) {
        signUp.email = signUp.firebaseAuth.currentUser.getEmail();
        signUp.userName = signUp.firebaseAuth.currentUser.getDisplayName();
        signUp.phoneNumber = signUp.firebaseAuth.currentUser.getPhoneNumber();
        signUp.password = "FaceBook";
        signUp.navigateToBranch = true;
        signUp.showPhoneDialog(true);
    }
}
