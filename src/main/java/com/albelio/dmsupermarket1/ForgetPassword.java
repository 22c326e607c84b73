/*
 * Takes an email address, checks it, clears the user stored on the device and asks Firebase
 * Authentication to send a password-reset email to that address. sendEmail does the work in order.
 * It validates the input, writes signed-out values to the DmFile preferences, builds a
 * SendOobCodeRequest from the FirebaseAuth instance's API, app and tenant id, and executes it. A
 * listener on the returned Task then reports the outcome and, on success, opens LogIn.
 */
package com.albelio.dmsupermarket1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApi;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApiRequest;
import com.google.android.gms.internal.firebase_auth_api.SendOobCodeRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.FirebaseApp;

public class ForgetPassword extends AppCompatActivity {
    public EditText emailInput;
    public ProgressBar progressBar;
    public String email;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // 1 is the right-to-left layout direction, matching the Arabic messages.
        getWindow().getDecorView().setLayoutDirection(1);
        emailInput = findViewById(R.id.emailTxt);
        progressBar=findViewById(R.id.progress_bar);
    }
    public void sendEmail(View v) {
        email = emailInput.getText().toString();
        if (email.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "يرجى إدخال الإيميل أولا", Toast.LENGTH_LONG).show();
        } else if (!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {
            Toast.makeText(ForgetPassword.this, "من فضلك أدخل الإيميل بشكل صحيح", Toast.LENGTH_LONG).show();
        } else {
                progressBar.setVisibility(View.VISIBLE);

                // Writes userId -1 and an empty name. LocationDetection's chat button, for one,
                // needs a userId above 0. commit writes synchronously, so the cleared values are
                // stored before the reset request starts.
                SharedPreferences shared = getSharedPreferences("DmFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putInt("userId", -1);
                editor.putString("userName", "");
                editor.commit();
                        FirebaseAuth auth=FirebaseAuth.getInstance();
                        // build and send the password reset request
                        Preconditions.checkNotEmpty(email);
                        Preconditions.checkNotEmpty(email);
                        // requestType is set on these settings before they go into the request.
                        // The request is tagged with the sendPasswordResetEmail operation name and
                        // carries the instance's tenant id.
                        ActionCodeSettings settings = new ActionCodeSettings(new ActionCodeSettings.Builder());
                        settings.requestType = 1;
                        FirebaseAuthApi api = auth.api;
                        FirebaseApp firebaseApp = auth.app;
                        String authParam = auth.tenantId;
                        settings.requestType = 1;
                        FirebaseAuthApiRequest request = new SendOobCodeRequest(email, settings, authParam, "sendPasswordResetEmail");
                        // Attaches the FirebaseAuth instance's app to the request before
                        // api.execute runs it.
                        request.setApp(firebaseApp);
                        // execute returns a Task. Its listener is registered on the main-thread
                        // executor, so it can touch the progress bar and start activities.
                        Task resetTask = api.execute(request);
                        ((TaskImpl) resetTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                                new OnCompleteListener<Void>(){
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        // A successful task hides the progress bar, shows the toast
                                        // and opens LogIn; a failed one hides the bar and says so.
                                        if (task.isSuccessful()) {
                                            progressBar.setVisibility(View.INVISIBLE);

                                            Toast.makeText(getApplicationContext(), "تم إرسال إيميل بنجاح", Toast.LENGTH_LONG).show();
                                            // LogIn is started without finishing this activity, so
                                            // Back comes back here.
                                            Intent intent= new Intent(getApplicationContext(),LogIn.class);
                                            startActivity(intent);
                                        } else {
                                            progressBar.setVisibility(View.INVISIBLE);
                                            Toast.makeText(getApplicationContext(), "يرجى التأكد من البيانات المدخلة", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });



        }

    }
}
