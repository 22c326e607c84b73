package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.SignUp;

import e.d.a;

import java.util.concurrent.Executor;

public class SignUpFacebookCallback implements e.d.k_2 {
    public final SignUp signUp;

    public SignUpFacebookCallback(SignUp signUp) {this.signUp=signUp;}

    @Override
    public void b(Object result) {
        e.d.o0.v loginResult = (e.d.o0.v) result;
        signUp.navigateToBranch=true;
        signUp.progressBar.setVisibility(View.VISIBLE);
        // Sign in to Firebase with the Facebook access token
        a token = loginResult.a;
        e.e.b.o.f_2 credential = new e.e.b.o.f_2(token.h);
        e.e.a.c.m.i_2<e.e.b.o.d_2> task = signUp.firebaseAuth.c(credential);
        Executor executor = e.e.a.c.m.k_2.a;
        task.e(executor, new SignUpFailureListener(signUp));
        task.h(executor, new SignUpSuccessListener(signUp));
    }

    @Override
    public void a() {
        signUp.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(e.d.m error) {
        signUp.progressBar.setVisibility(View.INVISIBLE);
        Log.d("m.m,", "facebook:onError", error);
    }
}
