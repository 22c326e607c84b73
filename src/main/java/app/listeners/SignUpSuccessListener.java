package app.listeners;

import com.albelio.dmsupermarket1.SignUp;

public class SignUpSuccessListener implements e.e.a.c.m.f_2 {
    public final SignUp signUp;

    public SignUpSuccessListener(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void b(Object authResult) {
        signUp.email = signUp.firebaseAuth.f.T();
        signUp.userName = signUp.firebaseAuth.f.S();
        signUp.phoneNumber = signUp.firebaseAuth.f.V();
        signUp.password = "FaceBook";
        signUp.navigateToBranch = true;
        signUp.showPhoneDialog(true);
    }
}
