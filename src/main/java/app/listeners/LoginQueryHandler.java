package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.TextWrapper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.albelio.dmsupermarket1.ChooseBranchActivity;
import com.albelio.dmsupermarket1.LogIn;

import e.e.b.r.a;
import e.e.b.r.b;
import e.e.b.r.h_2;
import e.e.b.r.p;

public class LoginQueryHandler implements p {
    public final LogIn logIn;

    public LoginQueryHandler(LogIn logIn) {this.logIn=logIn;}

    @Override
    public void b(a dataSnapshot) {
        logIn.loginCount = 0;
        logIn.accountCreated = false;
        if(logIn.retryCount==0){
            for(a child: dataSnapshot.b())
            {
                try
                {
                    Log.d("bjbm",child.d());
                    if(e.e.b.r.t.y0.o.a.b(child.a("email").a_4.d.getValue(),String.class).trim().equals(logIn.email)
                            && e.e.a.d.a.passwordMatches(logIn.password, e.e.b.r.t.y0.o.a.b(child.a("Password").a_4.d.getValue(),String.class)))
                    {
                        logIn.userName=e.e.b.r.t.y0.o.a.b(child.a("Name").a_4.d.getValue(),String.class);
                        logIn.userId=Integer.parseInt(child.d());
                        SharedPreferences.Editor editor = logIn.getSharedPreferences("DmFile", 0).edit();
                        editor.putInt("id",logIn. userId);
                        editor.putString("userName",logIn. userName);
                        editor.commit();
                        Toast.makeText(logIn.getApplicationContext(), "تم التسجيل الدخول"+"\r\n"+" أهلا بك "+logIn.userName, Toast.LENGTH_LONG).show();
                        logIn.accountCreated= true;
                        break;
                    }
                }
                catch (Throwable any){}
                logIn.loginCount++;
            }
            if(!logIn.accountCreated){
                Toast.makeText(logIn.getApplicationContext(),"البيانات التي أدخلتها غير صحيحة"+"\r\n"+" يرجى التأكد منها", Toast.LENGTH_LONG).show();
                logIn.progressBar.setVisibility(View.INVISIBLE);
            }
            else {
                if(logIn.retryCount==0){
                    TextWrapper textWrapper=new TextWrapper();
                    String nb=String.valueOf(logIn.userId);
                    textWrapper.label=nb;
                    e.e.a.d.a.b_3 = textWrapper;
                    LogIn.uploadToken(logIn, FirebaseInstanceId.f().i());
                    @SuppressLint("WrongConstant") SharedPreferences.Editor editor = logIn.getSharedPreferences("DmFile", 0).edit();
                    editor.putInt("userId",logIn. userId);
                    editor.putString("userName",logIn. userName);
                    editor.commit();
                    h_2.a().b("Users").j(String.valueOf(logIn.userId)).j("Password").m(e.e.a.d.a.passwordHash(logIn.password));
                    Intent openBranchesIntent =new Intent(logIn, ChooseBranchActivity.class);
                    logIn.progressBar.setVisibility(View.INVISIBLE);
                    logIn.startActivity(openBranchesIntent);
                }
            }
            logIn.retryCount = 1;
        }
    }

    @Override
    public void a(b databaseError) {

    }
}
