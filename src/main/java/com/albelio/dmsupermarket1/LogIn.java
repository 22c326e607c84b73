/*
 * Runs the email and Facebook login screen, and links a signed-in email to a numeric record under
 * the Users node of the Realtime Database. onCreate reads the id saved in the private "DmFile"
 * preferences and starts ChooseBranchActivity when one exists, unless the notBeginApp extra is
 * true. logInEvent signs in through Firebase Auth, accepts only verified emails and passes the
 * Users lookup to LoginQueryHandler. signInOrRegister reads the email, userName, phoneNumber and
 * navigateToBranch fields, so they must be set before it is called. It either reuses the matching
 * record or adds one under the next numeric key, then saves the id locally and uploads the device
 * token.
 */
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
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApi;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApiRequest;
import com.google.android.gms.internal.firebase_auth_api.SignInWithEmailAndPasswordRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.SignedInUserCallback;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.SnapshotChildIterator;
import com.google.firebase.database.SnapshotChildren;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import app.core.base.util.Globals;
import app.listeners.LoginFacebookCallback;
import app.listeners.LoginQueryHandler;
import app.model.TextWrapper;
import app.model.DeviceToken;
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
    /**
     * -1 means no user. signInOrRegister replaces it with the key of the matched or newly created
     * Users child.
     */
    public int userId=-1;
    public String phoneNumber;
    /**
     * creatingAccount stops the account-creating listener from running its body more than once.
     * When navigateToBranch is true, signInOrRegister opens ChooseBranchActivity after its lookup.
     */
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
        session = Globals.getSessionManager();
        getSupportActionBar().hide();
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        try{
            // This throws when the activity was started without extras. The empty catch then
            // leaves notBeginApp false, so a saved login still goes on to branch selection.
            notBeginApp =this.getIntent().getExtras().getBoolean("notBeginApp");
        }
        catch (Throwable t){
        }

        passwordField = findViewById(R.id.passwordTxt);
        emailField = findViewById(R.id.emailTxt);
        noAccountText = findViewById(R.id.noAccountTxt);
        forgetPasswordText = findViewById(R.id.forgetPassword);

        SpannableString content = new SpannableString("ليس لديك حساب");
        // Underlines the whole label, from index 0 to its length. The forgotten-password label
        // below gets the same treatment.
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
            // A missing key yields -1. Globals.currentUser.label is set from it even then, so it
            // reads "-1" when nobody is saved.
            userId[0] = sharedpreferences.getInt("userId",-1);
            Globals.currentUser.label = String.valueOf(userId[0]);
            userName = sharedpreferences.getString("userName","");
        }
        catch (Throwable t){
            // Any failure while reading preferences is treated as a logged-out user.
            userId[0] = -1;
        }

        // For a negative id, explicit defaults are written so that later reads of "userId" and
        // "userName" find -1 and an empty name.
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
        // The same manager must receive activity results in onActivityResult. Without that, the
        // Facebook button's result never reaches LoginFacebookCallback.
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
        // The spinner is hidden again on each failing exit: empty fields, failed sign-in or
        // unverified email. After a verified sign-in it is left visible here.
        progressBar.setVisibility(View.VISIBLE);

        email= emailField.getText().toString();
        password = passwordField.getText().toString();
        boolean allValid = true;

        // Both fields are checked so that each empty one gets its own error. No request is sent
        // unless both are non-empty.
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
            // These checks cannot fail here because empty input was already rejected above.
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            // Builds the email and password sign-in request from the auth instance's own API
            // client, app and tenant id. Its SignedInUserCallback is bound to that same auth
            // instance, whose current user is read once the task completes.
            FirebaseAuthApi authApi = auth.api;
            FirebaseApp firebaseApp = auth.app;
            String tenantId = auth.tenantId;
            SignedInUserCallback resultCallback = new SignedInUserCallback(auth);
            FirebaseAuthApiRequest signInCall = new SignInWithEmailAndPasswordRequest(email, password, tenantId);
            signInCall.setApp(firebaseApp);
            signInCall.setCallback(resultCallback);
            // Passing the activity scopes the listener to it, so the Tasks API removes the
            // listener when the activity stops.
            authApi.execute(signInCall).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // A correct password is not enough: the account's email must also be
                        // verified. Otherwise a toast asks the user to confirm it and nothing else
                        // happens.
                        if(((FirebaseUserImpl) auth.currentUser).userInfo.emailVerified ) {
                            retryCount = 0;
                            // Reads once the Users child whose email equals the entered one.
                            // retryCount is reset before the lookup starts.
                            FirebaseDatabase.getInstance().getReference("Users").orderByChild("email").equalTo(email).addListenerForSingleValueEvent(new LoginQueryHandler(LogIn.this));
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

    /**
     * Overwrites Users/<Globals.currentUser.label>/Tokens, so the label must already hold the
     * user's id. Both calls in signInOrRegister set it just before calling.
     */
    public static void uploadToken(LogIn logIn,String token){
        DatabaseReference refs = FirebaseDatabase.getInstance().getReference("Users");
        DeviceToken deviceToken = new DeviceToken(token,false);
        refs.child(Globals.currentUser.label).child("Tokens").setValue(deviceToken);
    }
    public void signInOrRegister(){
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Users");
        ref.orderByChild("email").equalTo(email).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                SnapshotChildren children = (SnapshotChildren)dataSnapshot.getChildren();
                SnapshotChildIterator iterator = new SnapshotChildIterator(children);
                String getDataName="";
                // With several matches the last one wins. With none, getDataName stays empty and
                // userId keeps its previous value.
                while (iterator.hasNext()){
                    DataSnapshot d = iterator.next();
                    userId = Integer.valueOf(d.getKey());
                    getDataName = CustomClassMapper.convertToCustomClass(d.child("Name").node.node.getValue(), String.class);
                }

                // A matching name means the record already exists. The id is saved locally and
                // made current, and the phone number is written onto the existing record.
                if(getDataName.equals(userName)){
                    Toast.makeText(getApplicationContext(),"تم إنشاء حساب",Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedpreferences = getSharedPreferences("DmFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("userId",userId);
                    editor.putString("userName",userName);
                    editor.commit();

                    TextWrapper currentUser = new TextWrapper();
                    currentUser.label = String.valueOf(userId);
                    Globals.currentUser = currentUser;

                    String token = FirebaseInstanceId.getInstance().getToken();
                    LogIn.uploadToken(LogIn.this,token);

                    ref.child(String.valueOf(userId)).child("PhoneNumber").setValue(phoneNumber);
                    progressBar.setVisibility(View.INVISIBLE);

                }
                else{
                    // With no match, the new key is one more than the last child's key. Realtime
                    // Database sorts integer-like keys numerically, so the last child holds the
                    // highest id.
                    Query query = ref.limitToLast(1);
                    ValueEventListener listener = new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // This listener stays registered, so it fires again when the writes
                            // below change the last child. The flag lets only the first call
                            // create an account.
                            if(!creatingAccount ) {
                                creatingAccount = true;
                                SnapshotChildren children = (SnapshotChildren) dataSnapshot.getChildren();
                                SnapshotChildIterator iterator = new SnapshotChildIterator(children);
                                String cureentPendingCountStr = "0";
                                while (iterator.hasNext()) {
                                    DataSnapshot d = iterator.next();
                                    cureentPendingCountStr = d.getKey();
                                }
                                boolean error = false;
                                try {
                                    // Example: a last key of "41" gives "42". A non-numeric key
                                    // throws and lands in the catch.
                                    cureentPendingCountStr = String.valueOf(Long.valueOf(cureentPendingCountStr) + 1);
                                    // with no users yet the new user gets the key "0"
                                    if(dataSnapshot.getChildrenCount() == 0l)
                                        cureentPendingCountStr = "0";
                                    userId = Integer.valueOf(cureentPendingCountStr);

                                    // The record is written field by field, and each setValue is a
                                    // separate write.
                                    ref.child(cureentPendingCountStr).child("email").setValue(email);
                                    ref.child(cureentPendingCountStr).child("Name").setValue(userName);
                                    ref.child(cureentPendingCountStr).child("IsStuff").setValue("false");
                                    // The stored password value is the result of
                                    // Globals.passwordHash, not the entered text.
                                    ref.child(cureentPendingCountStr).child("Password").setValue(Globals.passwordHash(password));
                                    ref.child(cureentPendingCountStr).child("PhoneNumber").setValue(phoneNumber);
                                    ref.child(cureentPendingCountStr).child("Date").setValue(Globals.getCurrentDate());

                                    progressBar.setVisibility(View.INVISIBLE);
                                } catch (Throwable t) {

                                    // Removes whatever part of the new record was written before
                                    // the failure.
                                    ref.child(cureentPendingCountStr).removeValue();
                                    error = true;
                                    Toast.makeText(getApplicationContext(), "حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب", Toast.LENGTH_LONG).show();
                                }
                                // On success the new id is saved in "DmFile", made the current
                                // user and used as the target of the token upload, as in the
                                // existing-user branch.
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
                                    Globals.currentUser = currentUser;

                                    String token = FirebaseInstanceId.getInstance().getToken();
                                    LogIn.uploadToken(LogIn.this, token);
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {


                        }
                    };
                    // Reset before registering so that the guard starts open for this
                    // registration.
                    creatingAccount = false;
                    // Registers the listener as a continuing value listener on the last-child
                    // query, not as a single read.
                    query.addEventRegistration(new ValueEventRegistration(query.repo, listener, query.getSpec()));
                }
                // Runs straight after either branch. In the new-account case, branch selection
                // therefore starts before the asynchronous account writes have finished.
                if(navigateToBranch){

                    Intent i = new Intent(getApplicationContext(),ChooseBranchActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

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
        // Forwards every result to the Facebook callback manager created in onCreate.
        super.onActivityResult(requestCode, resultCode, data);
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
    }
}
