package app.listeners;

import com.albelio.dmsupermarket1.SignUp;
import com.google.android.gms.tasks.OnSuccessListener;

public class SignUpSuccessListener implements OnSuccessListener {
    public final SignUp signUp;

    public SignUpSuccessListener(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void onSuccess(Object authResult) {
        signUp.email = signUp.firebaseAuth.f.T();
        signUp.userName = signUp.firebaseAuth.f.S();
        signUp.phoneNumber = signUp.firebaseAuth.f.V();
        signUp.password = "FaceBook";
        signUp.navigateToBranch = true;
        signUp.showPhoneDialog(true);
    }
}
