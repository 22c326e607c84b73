package com.albelio.dmsupermarket1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import e.e.a.c.g.f.li;
import e.e.a.c.g.f.vf;
import e.e.a.c.g.f.zg;
import e.e.b.d_2;
import e.e.b.o.f0.j0;
import e.e.b.o.v0;
import e.e.b.r.a$a;
import e.e.b.r.a$a$a;
import e.e.b.r.e_2;
import e.e.b.r.h_2;
import e.e.b.r.l;
import e.e.b.r.p;
import e.e.b.r.t.r0;
import app.listeners.LoginFacebookCallback;
import app.listeners.LoginQueryHandler;
import app.model.TextWrapper;
import app.model.StringFlag;
import app.shop.main.session.SessionManager;

import java.util.Arrays;

public class LogIn extends AppCompatActivity {

    public boolean notBeginApp=false;
    public EditText passwordField,emailField ;
    public TextView noAccountText,forgetPasswordText;

    public FirebaseAuth auth;
    public CallbackManager callbackManager ;

    public ProgressBar progressBar;
    public String email,password;
    public int userId=-1;
    public String phoneNumber;
    public boolean creatingAccount = false,navigateToBranch=false;
    public int loginCount=0,pendingCount;
    public boolean accountCreated=false;
    public String userName = null;
    public int retryCount=0;
    public SessionManager session;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        session = e.e.a.d.a.T();
        getSupportActionBar().hide();
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        try{
            notBeginApp =this.getIntent().getExtras().getBoolean("notBeginApp");
        }
        catch (Throwable t){
        }

        passwordField = findViewById(R.id.passwordTxt);
        emailField = findViewById(R.id.emailTxt);
        noAccountText = findViewById(R.id.noAccountTxt);
        forgetPasswordText = findViewById(R.id.forgetPassword);

        SpannableString content = new SpannableString("ليس لديك حساب");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        noAccountText.setText(content);

        content = new SpannableString("نسيت كلمة المرور؟");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        forgetPasswordText.setText(content);

        progressBar = findViewById(R.id.progress_bar);

        //check if user user is login before

        int userId[]=new int[]{-1};
        String userName = null;
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("DmFile", MODE_PRIVATE);
            userId[0] = sharedpreferences.getInt("userId",-1);
            e.e.a.d.a.b_3.label = String.valueOf(userId[0]);
            userName = sharedpreferences.getString("userName","");
        }
        catch (Throwable t){
            userId[0] = -1;
        }

        if(userId[0] < 0){
            //user has not login befor
            SharedPreferences sharedpreferences = getSharedPreferences("DmFile", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("userId",-1);
            editor.putString("userName","");
            editor.commit();
        }else {
            //user has login and saved in shared preferences
            if(!notBeginApp){
                Intent chooseBranch = new Intent(this,ChooseBranchActivity.class);
                startActivity(chooseBranch);
            }
        }

        //this is for facebook login

        auth = FirebaseAuth.getInstance();
        callbackManager = new CallbackManagerImpl();
        LoginButton loginButton = findViewById(R.id.buttonFacebookLogin);
        loginButton.setPermissions(Arrays.asList("public_profile","email"));

        loginButton.registerCallback(callbackManager, new LoginFacebookCallback(this));
    }

    public void signUpEvent(View view) {
        Intent i = new Intent(this,SignUp.class);
        startActivity(i);
    }

    public void logInEvent(View view) {
        progressBar.setVisibility(View.VISIBLE);

        email= emailField.getText().toString();
        password = passwordField.getText().toString();
        boolean allValid = true;

        if(email.length() == 0 || password.length() == 0){
            allValid = false;

            if(email.length() == 0){
                emailField.setError("أدخل الاسم من فضلك");
            }
            if(password.length() == 0){
                passwordField.setError("أدخل كلمة المرور من فضلك");
            }
            progressBar.setVisibility(View.INVISIBLE);
        }

        if(allValid ){

            FirebaseAuth auth = FirebaseAuth.getInstance();
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            vf authApi = auth.e_3;
            d_2 firebaseApp = auth.a;
            String tenantId = auth.i;
            v0 resultCallback = new v0(auth);
            li signInCall = new zg(email, password, tenantId);
            signInCall.d(firebaseApp);
            signInCall.f(resultCallback);
            authApi.b(signInCall).addOnCompleteListener(this, new OnCompleteListener<e.e.b.o.d_2>() {
                @Override
                public void onComplete(Task<e.e.b.o.d_2> task) {
                    if (task.isSuccessful()) {
                        if(((j0) auth.f).e_3.j ) {
                            retryCount = 0;
                            h_2.a().b("Users").f("email").c(email).b(new LoginQueryHandler(LogIn.this));
                        }
                        else{
                            Toast.makeText(LogIn.this, "يرجى التأكد من إيميلك لتأكيد التسجيل", Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        Toast.makeText(LogIn.this, "يرجى التأكد من البيانات المدخلة", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            });
        }
    }

    public static void uploadToken(LogIn logIn,String token){
        e_2 refs = h_2.a().b("Users");
        StringFlag stringFlag = new StringFlag(token,false);
        refs.j(e.e.a.d.a.b_3.label).j("Tokens").m(stringFlag);
    }
    public void signInOrRegister(){
        e_2 ref = h_2.a().b("Users");
        ref.f("email").c(email).b(new p() {

            @Override
            public void b(e.e.b.r.a dataSnapshot) {
                a$a children = (a$a)dataSnapshot.b();
                a$a$a iterator = new a$a$a(children);
                String getDataName="";
                while (iterator.hasNext()){
                    e.e.b.r.a d = (e.e.b.r.a) iterator.next();
                    userId = Integer.valueOf(d.d());
                    getDataName = e.e.b.r.t.y0.o.a.b(d.a("Name").a_4.d.getValue(), String.class);
                }

                if(getDataName.equals(userName)){
                    Toast.makeText(getApplicationContext(),"تم إنشاء حساب",Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedpreferences = getSharedPreferences("DmFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("userId",userId);
                    editor.putString("userName",userName);
                    editor.commit();

                    TextWrapper currentUser = new TextWrapper();
                    currentUser.label = String.valueOf(userId);
                    e.e.a.d.a.b_3 = currentUser;

                    String token = FirebaseInstanceId.f().i();
                    LogIn.uploadToken(LogIn.this,token);

                    ref.j(String.valueOf(userId)).j("PhoneNumber").m(phoneNumber);
                    progressBar.setVisibility(View.INVISIBLE);

                }
                else{
                    l query = ref.e(1);
                    p listener = new p() {

                        @Override
                        public void b(e.e.b.r.a dataSnapshot) {
                            if(!creatingAccount ) {
                                creatingAccount = true;
                                a$a children = (a$a) dataSnapshot.b();
                                a$a$a iterator = new a$a$a(children);
                                String cureentPendingCountStr = "0";
                                while (iterator.hasNext()) {
                                    e.e.b.r.a d = (e.e.b.r.a) iterator.next();
                                    cureentPendingCountStr = d.d();
                                }
                                boolean error = false;
                                try {
                                    cureentPendingCountStr = String.valueOf(Long.valueOf(cureentPendingCountStr) + 1);
                                    // with no users yet the new user gets the key "0"
                                    if(dataSnapshot.c() == 0l)
                                        cureentPendingCountStr = "0";
                                    userId = Integer.valueOf(cureentPendingCountStr);

                                    ref.j(cureentPendingCountStr).j("email").m(email);
                                    ref.j(cureentPendingCountStr).j("Name").m(userName);
                                    ref.j(cureentPendingCountStr).j("IsStuff").m("false");
                                    ref.j(cureentPendingCountStr).j("Password").m(e.e.a.d.a.passwordHash(password));
                                    ref.j(cureentPendingCountStr).j("PhoneNumber").m(phoneNumber);
                                    ref.j(cureentPendingCountStr).j("Date").m(e.e.a.d.a.R());

                                    progressBar.setVisibility(View.INVISIBLE);
                                } catch (Throwable t) {

                                    ref.j(cureentPendingCountStr).l();
                                    error = true;
                                    Toast.makeText(getApplicationContext(), "حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب", Toast.LENGTH_LONG).show();
                                }
                                if (!error) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    Toast.makeText(getApplicationContext(), "تم إنشاء حساب", Toast.LENGTH_SHORT).show();

                                    SharedPreferences sharedpreferences = getSharedPreferences("DmFile", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();

                                    editor.putInt("userId", userId);
                                    editor.putString("userName", userName);
                                    editor.commit();

                                    TextWrapper currentUser = new TextWrapper();
                                    currentUser.label = String.valueOf(userId);
                                    e.e.a.d.a.b_3 = currentUser;

                                    String token = FirebaseInstanceId.f().i();
                                    LogIn.uploadToken(LogIn.this, token);
                                }
                            }
                        }

                        @Override
                        public void a(e.e.b.r.b databaseError) {


                        }
                    };
                    creatingAccount = false;
                    query.a(new r0(query.a_4, listener, query.d()));
                }
                if(navigateToBranch){

                    Intent i = new Intent(getApplicationContext(),ChooseBranchActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public void a(e.e.b.r.b databaseError) {

            }
        });
    }

    public void signUpWithFacebook(View view) {
    }

    public void forgetPassword(View view) {
        Intent i = new Intent(this,ForgetPassword.class);
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
    }
}
