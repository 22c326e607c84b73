package app.listeners;

import com.albelio.dmsupermarket1.SignUp;
import com.google.android.gms.tasks.OnSuccessListener;

public class SignUpSuccessListener implements OnSuccessListener {
    public final SignUp signUp;

    public SignUpSuccessListener(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void onSuccess(Object authResult) {
        signUp.email = signUp.firebaseAuth.currentUser.getEmail();
        signUp.userName = signUp.firebaseAuth.currentUser.getDisplayName();
        signUp.phoneNumber = signUp.firebaseAuth.currentUser.getPhoneNumber();
        signUp.password = "FaceBook";
        signUp.navigateToBranch = true;
        signUp.showPhoneDialog(true);
    }
}
