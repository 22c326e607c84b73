package com.albelio.dmsupermarket1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import e.e.a.c.g.f.li;
import e.e.a.c.g.f.vf;
import e.e.a.c.g.f.yf;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.TaskExecutors;
import e.e.b.o.q;
import e.e.b.o.r;
import e.e.b.o.v0;
import e.e.b.o.y0;
import e.e.b.r.a$a;
import e.e.b.r.a$a$a;
import e.e.b.r.e_2;
import e.e.b.r.l;
import e.e.b.r.p;
import e.e.b.r.t.r0;
import app.listeners.SignUpClickListener;
import app.listeners.SignUpFacebookCallback;
import app.listeners.SignUpPhoneClickListener;
import app.shop.main.session.SessionManager;
import app.model.StringFlag;
import app.model.TextWrapper;

import java.util.Arrays;

public class SignUp extends AppCompatActivity {

    //Declartions-----------------
    public EditText userNameField,
            emailField,
            passwordField,
            confirmPasswordField,
            phoneField;

    public String userName, email, password, confirmPassword, phoneNumber;
    public LinearLayout formLayout;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;
    public boolean navigateToBranch = false;
    public int userId = 0;
    public SessionManager sessionHelper;
    public boolean isFirstAttempt = true;
    public AlertDialog phoneDialog;

//----Methods-----------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().hide();
        sessionHelper = e.e.a.d.a.T();
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        userNameField = findViewById(R.id.userNameTxt);
        emailField = findViewById(R.id.emailTxt);
        passwordField = findViewById(R.id.passwordTxt);
        confirmPasswordField = findViewById(R.id.passwordAgainTxt);
        phoneField = findViewById(R.id.phoneNumberTxt);
        progressBar = findViewById(R.id.progress_bar);
        formLayout = findViewById(R.id.layout);

        formLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        firebaseAuth = FirebaseAuth.getInstance();

        callbackManager = new CallbackManagerImpl();
        LoginButton loginButton = findViewById(R.id.buttonFacebookLogin);
        loginButton.setPermissions(Arrays.asList("public_profile", "email"));
        loginButton.registerCallback(
                callbackManager,
                new SignUpFacebookCallback(this)
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        q currentUser = firebaseAuth.f;
    }


    public void signUpEvent(View view) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            formLayout.setEnabled(false);
            view.setEnabled(false);
            boolean isValid = false, isValidPassword = false, isConfirmedPassword = false;
            userName = userNameField.getText().toString();
            email = emailField.getText().toString();
            password = passwordField.getText().toString();
            confirmPassword = confirmPasswordField.getText().toString();
            phoneNumber = phoneField.getText().toString();
            isValid = validateInputs();
            if (password.length() < 6) {
                Toast.makeText(this, "كلمة المرور يجب أن تكون أكثر من5 أحرف", Toast.LENGTH_LONG).show();
            } else {
                isValidPassword = true;
            }
            if (!isValidPassword) {
                isValid = false;
            }
            if (!validatePhone()) {
                isValid = false;
            }
            if (!password.equals(confirmPassword)) {
                Toast.makeText(getApplicationContext(), "يرجى إدخال كلمة المرور غير متطابقة", Toast.LENGTH_LONG).show();
            } else {
                isConfirmedPassword = true;

            }

            if (!isConfirmedPassword) {
                isValid = false;
            }

            if (isValid == true) {
                SharedPreferences sharedPref = getSharedPreferences("DmFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("userId", -1);
                editor.putString("userName", "");
                editor.commit();
                createFirebaseUser();

            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }

            view.setEnabled(true);
        } catch (Throwable ex) {

        }

    }

    public final boolean validateInputs() {

        boolean isAllEntriesEntered = true;
        email = emailField.getText().toString();


        if (email.length() == 0) {
            emailField.setError("أدخل الايميل من فضلك");
        }

        password = passwordField.getText().toString();
        if (password.length() == 0) {
            passwordField.setError("أدخل كلمة المرور من فضلك");
        }

        userName = userNameField.getText().toString();
        if (userName.length() == 0) {
            userNameField.setError("أدخل اسم المستخدم من فضلك");
        }

        confirmPassword = confirmPasswordField.getText().toString();
        if (confirmPassword.length() == 0) {
            confirmPasswordField.setError("أعد تأكيد كلمة المرور من فضلك");
        }
        phoneNumber = phoneField.getText().toString();
        if (phoneNumber.length() == 0) {
            phoneField.setError("أدخل رقم الهاتف من فضلك");
        }
        if (email.length() == 0 || password.length() == 0 ||
                confirmPassword.length() == 0 || userName.length() == 0 || phoneNumber.length() == 0) {
            isAllEntriesEntered = false;

        } else {
            if (!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {

                Toast.makeText(this, "من فضلك أدخل الإيميل بشكل صحيح", Toast.LENGTH_LONG).show();
                return false;
            }

            return isAllEntriesEntered;
        }
        return isAllEntriesEntered;
    }

    public void sendVerificationEmail() {
        q user = firebaseAuth.f;
        if (user == null) {
            return;
        }

        Task<r> tokenTask = FirebaseAuth.getInstance(user.d0()).j(user, false);
        y0 sendContinuation = new y0(user);
        TaskImpl tokenTaskImpl = (TaskImpl) tokenTask;
        tokenTaskImpl.continueWithTask(TaskExecutors.MAIN_THREAD, sendContinuation)
                .addOnCompleteListener(this, new OnCompleteListener() {
                    @Override
                    public void onComplete
                            (Task task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(SignUp.this,
                                    "تم إرسال رسالة تأكيد على: \r\n" + email,
                                    Toast.LENGTH_LONG).show();
                            formLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);

                            if (!navigateToBranch) {
                                Intent intent = new Intent(SignUp.this, LogIn.class);
                                startActivity(intent);
                            }

                        } else {
                            formLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(SignUp.this,
                                    "فشل إرسال رسالة تأكيد على: \r\n" + email,
                                    Toast.LENGTH_LONG).show();

                        }
                    }
                });
    }

    public void showPhoneDialog(Boolean show) {
        if (show) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View v = getLayoutInflater().inflate(R.layout.phone_input, null);
            dialogBuilder.setView(v);
            EditText quantity = v.findViewById(R.id.QuantityTxt);
            final Button OK = (Button) v.findViewById(R.id.OkBtn);
            final Button cancel = (Button) v.findViewById(R.id.cancel_action);
            phoneDialog = dialogBuilder.create();
            phoneDialog.show();
            OK.setOnClickListener(new SignUpPhoneClickListener(this, quantity));
            cancel.setOnClickListener(new SignUpClickListener(this));
        } else checkAndCreateAccount();
    }

    public final boolean validatePhone() {
        try {
            Double.parseDouble(phoneNumber);
            if (phoneNumber.length() > 9) {
                return true;
            } else {
                Toast.makeText(this, "يرجى إدخال رقم هاتف صحيح", Toast.LENGTH_LONG).show();
                return false;
            }

        } catch (Throwable ex) {
            Toast.makeText(this, "يرجى إدخال رقم هاتف صحيح", Toast.LENGTH_LONG).show();
            return false;
        }

    }

    public void checkAndCreateAccount() {
        progressBar.setVisibility(View.INVISIBLE);

        e_2 mRef = e.e.b.r.h_2.a().b("Users");
        mRef.f("email").c(email)
                .b(new p() {
                    @Override
                    public void b(e.e.b.r.a snapshot) {
                        String dbValue = "";
                        a$a members = (a$a) snapshot.b();
                        a$a$a memberIterator = new a$a$a(members);
                        while (memberIterator.hasNext()) {
                            e.e.b.r.a member = (e.e.b.r.a) memberIterator.next();
                            userId = Integer.valueOf(member.d());
                            dbValue = e.e.b.r.t.y0.o.a.b(member.a("Name").a_4.d.getValue(), String.class);

                        }

                        if (dbValue.equals(userName)) {
                            Toast.makeText(getApplicationContext(), "تم إنشاء حساب", Toast.LENGTH_SHORT).show();
                            SharedPreferences sharedPref = getSharedPreferences("DmFile", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putInt("userId", userId);
                            editor.putString("userName", userName);
                            editor.commit();
                            TextWrapper user = new TextWrapper();
                            String userEmail = email;
                            user.label = String.valueOf(userId);
                            e.e.a.d.a.b_3 = user;
                            String token = FirebaseInstanceId.f().i();
                            saveDeviceToken(SignUp.this, token);
                            mRef.j(String.valueOf(userId)).j("PhoneNumber").m(phoneNumber);
                            progressBar.setVisibility(View.INVISIBLE);

                        } else {
                            l lastMemberQuery = mRef.e(1);
                            p lastMemberListener = new p() {
                                @Override
                                public void b(e.e.b.r.a snapshot) {
                                    if (isFirstAttempt) {
                                        isFirstAttempt = false;
                                        a$a members = (a$a) snapshot.b();
                                        a$a$a memberIterator = new a$a$a(members);
                                        boolean isFaild = false;
                                        String lastValue = "0", newMemberID = "0";

                                        while (memberIterator.hasNext()) {
                                            lastValue = ((e.e.b.r.a) memberIterator.next()).d();
                                        }

                                        try {
                                            Long val = Long.valueOf(lastValue);
                                            lastValue = String.valueOf(val + 1);
                                            // without any member the new id stays "0"
                                            if (snapshot.c() != 0) {
                                                newMemberID = lastValue;
                                            }
                                            // from here on a failure removes the new member
                                            lastValue = newMemberID;
                                            userId = Integer.valueOf(newMemberID);
                                            mRef.j(newMemberID).j("email").m(email);
                                            mRef.j(newMemberID).j("Name").m(userName);
                                            mRef.j(newMemberID).j("IsStuff").m("false");
                                            mRef.j(newMemberID).j("Password").m(e.e.a.d.a.passwordHash(password));
                                            mRef.j(newMemberID).j("PhoneNumber").m(phoneNumber);
                                            mRef.j(newMemberID).j("Date").m(e.e.a.d.a.R());
                                            progressBar.setVisibility(View.INVISIBLE);
                                        } catch (Throwable ex) {

                                            mRef.j(lastValue).l();
                                            isFaild = true;
                                            Toast.makeText(getApplicationContext(), "حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب",
                                                    Toast.LENGTH_LONG).show();
                                        }

                                        if (!isFaild) {
                                            progressBar.setVisibility(View.INVISIBLE);
                                            Toast.makeText(getApplicationContext(), "تم إنشاء حساب", Toast.LENGTH_SHORT).show();
                                            SharedPreferences sharedPref = getSharedPreferences("DmFile", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPref.edit();
                                            editor.putInt("userId", userId);
                                            editor.putString("userName", userName);
                                            editor.commit();
                                            TextWrapper user = new TextWrapper();
                                            String userEmail = email;
                                            user.label = String.valueOf(userId);
                                            e.e.a.d.a.b_3 = user;
                                            String token = FirebaseInstanceId.f().i();
                                            saveDeviceToken(SignUp.this, token);
                                        }
                                    }
                                }

                                @Override
                                public void a(e.e.b.r.b error) {

                                }
                            };
                            isFirstAttempt = true;
                            lastMemberQuery.a(new r0(lastMemberQuery.a_4, lastMemberListener, lastMemberQuery.d()));

                        }
                        if (navigateToBranch) {
                            Intent intent = new Intent(getApplicationContext(), ChooseBranchActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void a(e.e.b.r.b error) {

                    }
                });
    }

    public void createFirebaseUser() {
        navigateToBranch = false;
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseAuth auth = firebaseAuth;
        String userEmail = email;
        String userPassword = password;
        Preconditions.checkNotEmpty(userEmail);
        Preconditions.checkNotEmpty(userPassword);
        vf authApi = auth.e_3;
        e.e.b.d_2 authApp = auth.a;
        String authId = auth.i;
        v0 resultCallback = new v0(auth);
        li createUserCall = new yf(userEmail, userPassword, authId);
        createUserCall.d(authApp);
        createUserCall.f(resultCallback);
        authApi.b(createUserCall)
                .addOnCompleteListener(this, new OnCompleteListener() {

                    @Override
                    public void onComplete(Task task) {

                        if (!task.isSuccessful()) {
                            formLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(SignUp.this, "حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب", Toast.LENGTH_LONG).show();
                            return;
                        }

                        sendVerificationEmail();


                        showPhoneDialog(false);
                    }
                });
    }


    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
    }

    public static void saveDeviceToken(SignUp signUp, String token) {
        e_2 mRef = e.e.b.r.h_2.a().b("Users");
        StringFlag newToken = new StringFlag(token, false);
        try {

            mRef.j(e.e.a.d.a.b_3.label).j("Tokens").m(newToken);
        } catch (Throwable ex) {

        }
    }

}
