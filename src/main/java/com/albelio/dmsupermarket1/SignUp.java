/*
 * Registers a new shop account from a form of user name, email, password, confirmation and phone,
 * or through a Facebook login button. The click handler signUpEvent validates the form and calls
 * createFirebaseUser, which creates a Firebase Authentication account. On success it calls
 * sendVerificationEmail and showPhoneDialog(false), which leads to checkAndCreateAccount.
 * checkAndCreateAccount either reuses a "Users" database record with the same email and name or
 * writes a new record under the next numeric id. The form values, userId, isFirstAttempt and
 * navigateToBranch are instance fields shared by these asynchronous callbacks, and the chosen id
 * ends up in the "DmFile" preferences and Globals.currentUser.
 */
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.CreateUserWithEmailAndPasswordRequest;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApi;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApiRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.SendEmailVerificationContinuation;
import com.google.firebase.auth.SignedInUserCallback;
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
import app.listeners.SignUpClickListener;
import app.listeners.SignUpFacebookCallback;
import app.listeners.SignUpPhoneClickListener;
import app.shop.main.session.SessionManager;
import app.model.DeviceToken;
import app.model.TextWrapper;

import java.util.Arrays;

public class SignUp extends AppCompatActivity {

    //Declartions-----------------
    public EditText userNameField,
            emailField,
            passwordField,
            confirmPasswordField,
            phoneField;

    /**
     * Copies of the form text, refreshed by signUpEvent and validateInputs; the asynchronous
     * callbacks read them later, so they always reflect the last submission.
     */
    public String userName, email, password, confirmPassword, phoneNumber;
    public LinearLayout formLayout;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;
    /**
     * When true, a successful verification email does not open LogIn, and checkAndCreateAccount
     * opens ChooseBranchActivity. The shown code only ever sets it to false, in
     * createFirebaseUser.
     */
    public boolean navigateToBranch = false;
    /**
     * Numeric key of the user's node under "Users". It is taken from a matching record or newly
     * allocated, then saved to preferences and to Globals.currentUser.label.
     */
    public int userId = 0;
    public SessionManager session;
    /**
     * Guards the last-member listener in checkAndCreateAccount so its body runs once per
     * registration even if the listener fires again.
     */
    public boolean isFirstAttempt = true;
    /**
     * Holds the dialog built by showPhoneDialog(true) so code outside that method can reach it.
     */
    public AlertDialog phoneDialog;

//----Methods-----------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().hide();
        session = Globals.getSessionManager();
        // Forces a right-to-left layout for the whole window regardless of the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        userNameField = findViewById(R.id.userNameTxt);
        emailField = findViewById(R.id.emailTxt);
        passwordField = findViewById(R.id.passwordTxt);
        confirmPasswordField = findViewById(R.id.passwordAgainTxt);
        phoneField = findViewById(R.id.phoneNumberTxt);
        progressBar = findViewById(R.id.progress_bar);
        formLayout = findViewById(R.id.layout);

        // Starts with the form shown and the spinner hidden; the callbacks later return to this
        // same state after success or failure.
        formLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        firebaseAuth = FirebaseAuth.getInstance();

        // callbackManager must exist before registerCallback, and onActivityResult forwards the
        // Facebook login result to it so SignUpFacebookCallback receives the outcome.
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
        FirebaseUser currentUser = firebaseAuth.currentUser;
    }


    /**
     * Click handler for the sign-up button. Every check runs even after an earlier one fails, so
     * several error toasts can appear together. isValid starts from validateInputs and the later
     * checks can only lower it to false.
     */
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
            // The minimum length is 6, so "abc12" (5 characters) is rejected and "abc123" passes.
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

            // Before the account is created, the stored identity is reset to userId -1 and an
            // empty userName so an earlier user is not kept. commit writes synchronously before
            // createFirebaseUser starts.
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

            // Re-enabled at once, because createFirebaseUser is asynchronous and returns before
            // the account exists.
            view.setEnabled(true);
        } catch (Throwable ex) {

        }

    }

    /**
     * Re-reads all five fields and marks each empty one with an inline error. It returns false if
     * any is empty; otherwise the result depends only on the email format check.
     */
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

    /**
     * Sends the Firebase verification email to the signed-in user and returns silently when nobody
     * is signed in.
     */
    public void sendVerificationEmail() {
        FirebaseUser user = firebaseAuth.currentUser;
        if (user == null) {
            return;
        }

        // Fetches an access token first, using a cached one if valid because forceRefresh is
        // false; the continuation then sends the verification request on the main thread.
        Task<GetTokenResult> tokenTask = FirebaseAuth.getInstance(user.getApp()).getAccessToken(user, false);
        SendEmailVerificationContinuation sendContinuation = new SendEmailVerificationContinuation(user);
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

                            // After a successful send the user goes to LogIn unless the branch
                            // flow is active; on failure the form stays open.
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

    /**
     * With true, shows a dialog from the phone_input layout whose QuantityTxt field is handed to
     * SignUpPhoneClickListener. With false, it goes straight to checkAndCreateAccount, which is
     * the only path createFirebaseUser uses.
     */
    public void showPhoneDialog(Boolean show) {
        if (show) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.phone_input, null);
            dialogBuilder.setView(dialogView);
            EditText quantity = dialogView.findViewById(R.id.QuantityTxt);
            final Button okButton = dialogView.findViewById(R.id.OkBtn);
            final Button cancel = dialogView.findViewById(R.id.cancel_action);
            phoneDialog = dialogBuilder.create();
            phoneDialog.show();
            okButton.setOnClickListener(new SignUpPhoneClickListener(this, quantity));
            cancel.setOnClickListener(new SignUpClickListener(this));
        } else checkAndCreateAccount();
    }

    /**
     * parseDouble accepts only numeric text and throws for letters or an empty string, which the
     * catch turns into a toast and false. "0599123456" (10 characters) passes, "059912345" (9
     * characters) fails, and "+970599123456" passes because a leading sign is allowed.
     */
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

    /**
     * Looks up "Users" once by the entered email. The spinner is hidden before the query even
     * starts.
     */
    public void checkAndCreateAccount() {
        progressBar.setVisibility(View.INVISIBLE);

        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference("Users");
        mRef.orderByChild("email").equalTo(email)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // If no record matches, dbValue stays empty and the new-member branch
                        // runs, because validateInputs rejects an empty user name.
                        String dbValue = "";
                        SnapshotChildren members = (SnapshotChildren) snapshot.getChildren();
                        SnapshotChildIterator memberIterator = new SnapshotChildIterator(members);
                        // If several records share the email, the key and Name of the last one
                        // returned win.
                        while (memberIterator.hasNext()) {
                            DataSnapshot member = memberIterator.next();
                            // Record keys must parse as an int; a non-numeric key makes
                            // Integer.valueOf throw a NumberFormatException inside this callback.
                            userId = Integer.valueOf(member.getKey());
                            dbValue = CustomClassMapper.convertToCustomClass(member.child("Name").node.node.getValue(), String.class);

                        }

                        // The same email and name means the record already exists: its id is
                        // reused, preferences and Globals.currentUser are set, the device token is
                        // stored, and only PhoneNumber is overwritten.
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
                            Globals.currentUser = user;
                            String token = FirebaseInstanceId.getInstance().getToken();
                            saveDeviceToken(SignUp.this, token);
                            mRef.child(String.valueOf(userId)).child("PhoneNumber").setValue(phoneNumber);
                            progressBar.setVisibility(View.INVISIBLE);

                        } else {
                            // Under the default ordering by key, Firebase sorts integer-like keys
                            // numerically, so this returns the member with the highest numeric id.
                            Query lastMemberQuery = mRef.limitToLast(1);
                            ValueEventListener lastMemberListener = new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    if (isFirstAttempt) {
                                        isFirstAttempt = false;
                                        SnapshotChildren members = (SnapshotChildren) snapshot.getChildren();
                                        SnapshotChildIterator memberIterator = new SnapshotChildIterator(members);
                                        boolean isFaild = false;
                                        String lastValue = "0", newMemberID = "0";

                                        // The query yields at most one child, so the loop just
                                        // captures its key.
                                        while (memberIterator.hasNext()) {
                                            lastValue = memberIterator.next().getKey();
                                        }

                                        try {
                                            // For example, a last key of "41" gives "42". With no
                                            // members, "0" becomes "1", but the check below keeps
                                            // newMemberID at "0", so the first user gets id 0.
                                            Long val = Long.valueOf(lastValue);
                                            lastValue = String.valueOf(val + 1);
                                            // without any member the new id stays "0"
                                            if (snapshot.getChildrenCount() != 0) {
                                                newMemberID = lastValue;
                                            }
                                            // from here on a failure removes the new member
                                            lastValue = newMemberID;
                                            userId = Integer.valueOf(newMemberID);
                                            // Each field is a separate database write rather than
                                            // one atomic update. The password is stored through
                                            // Globals.passwordHash, and IsStuff is stored as the
                                            // string "false".
                                            mRef.child(newMemberID).child("email").setValue(email);
                                            mRef.child(newMemberID).child("Name").setValue(userName);
                                            mRef.child(newMemberID).child("IsStuff").setValue("false");
                                            mRef.child(newMemberID).child("Password").setValue(Globals.passwordHash(password));
                                            mRef.child(newMemberID).child("PhoneNumber").setValue(phoneNumber);
                                            mRef.child(newMemberID).child("Date").setValue(Globals.getCurrentDate());
                                            progressBar.setVisibility(View.INVISIBLE);
                                        } catch (Throwable ex) {

                                            mRef.child(lastValue).removeValue();
                                            isFaild = true;
                                            Toast.makeText(getApplicationContext(), "حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب",
                                                    Toast.LENGTH_LONG).show();
                                        }

                                        // This runs only when every field write was issued without
                                        // an exception, and it repeats the same session setup as
                                        // the existing-member branch.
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
                                            Globals.currentUser = user;
                                            String token = FirebaseInstanceId.getInstance().getToken();
                                            saveDeviceToken(SignUp.this, token);
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {

                                }
                            };
                            // Reset before registering. The registration is persistent, so it
                            // stays active after the first callback; the flag makes later
                            // callbacks do nothing, including those triggered by the writes above.
                            isFirstAttempt = true;
                            lastMemberQuery.addEventRegistration(new ValueEventRegistration(lastMemberQuery.repo, lastMemberListener, lastMemberQuery.getSpec()));

                        }
                        // This runs right after the lookup returns, while the new-member listener
                        // may still be pending, so navigation does not wait for the record to be
                        // written.
                        if (navigateToBranch) {
                            Intent intent = new Intent(getApplicationContext(), ChooseBranchActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
    }

    /**
     * Creates the Firebase Authentication account with the entered email and password. It clears
     * navigateToBranch so this path ends at LogIn rather than at branch selection.
     */
    public void createFirebaseUser() {
        navigateToBranch = false;
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseAuth auth = firebaseAuth;
        String userEmail = email;
        String userPassword = password;
        // checkNotEmpty throws IllegalArgumentException for an empty value; validateInputs has
        // already rejected empty fields before this call.
        Preconditions.checkNotEmpty(userEmail);
        Preconditions.checkNotEmpty(userPassword);
        FirebaseAuthApi authApi = auth.api;
        FirebaseApp authApp = auth.app;
        String authId = auth.tenantId;
        // The request carries the app and tenant id of this auth instance. SignedInUserCallback
        // receives the result for that instance, and sendVerificationEmail later reads
        // firebaseAuth.currentUser.
        SignedInUserCallback resultCallback = new SignedInUserCallback(auth);
        FirebaseAuthApiRequest createUserCall = new CreateUserWithEmailAndPasswordRequest(userEmail, userPassword, authId);
        createUserCall.setApp(authApp);
        createUserCall.setCallback(resultCallback);
        authApi.execute(createUserCall)
                .addOnCompleteListener(this, new OnCompleteListener() {

                    @Override
                    public void onComplete(Task task) {

                        // A failed creation, for example an email that is already registered,
                        // restores the form, shows a toast and stops before any database work.
                        if (!task.isSuccessful()) {
                            formLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(SignUp.this, "حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Both calls start independent asynchronous work, so the verification
                        // toast and the database update can finish in either order.
                        sendVerificationEmail();


                        showPhoneDialog(false);
                    }
                });
    }


    /**
     * Created in onCreate and used by both the Facebook button registration and onActivityResult.
     */
    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded, so the Facebook login screen's result reaches the
        // registered SignUpFacebookCallback.
        super.onActivityResult(requestCode, resultCode, data);
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes a DeviceToken(token, false) under Users/<Globals.currentUser.label>/Tokens, replacing
     * any earlier value there. Globals.currentUser must already be set, as both callers in
     * checkAndCreateAccount do.
     */
    public static void saveDeviceToken(SignUp signUp, String token) {
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference("Users");
        DeviceToken newToken = new DeviceToken(token, false);
        try {

            mRef.child(Globals.currentUser.label).child("Tokens").setValue(newToken);
        } catch (Throwable ex) {

        }
    }

}
