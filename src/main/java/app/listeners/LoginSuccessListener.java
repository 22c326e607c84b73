package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.albelio.dmsupermarket1.LogIn;
import com.albelio.dmsupermarket1.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

import androidx.appcompat.app.AlertDialog;

/**
 * مستمع لنجاح تسجيل الدخول باستخدام فيسبوك.
 * يقوم بتحديث بيانات المستخدم ثم يعرض نافذة إدخال رقم الهاتف.
 */
public class LoginSuccessListener implements OnSuccessListener<AuthResult> {
    public final LogIn loginActivity;

    /**
     * Constructor: ينشئ كائن مستمع لنجاح تسجيل الدخول بفيسبوك.
     * @param loginActivity مرجع لنشاط تسجيل الدخول
     */
    public LoginSuccessListener(LogIn loginActivity) { this.loginActivity = loginActivity; }

    /**
     * هذه الدالة تُستدعى عند نجاح تسجيل الدخول باستخدام فيسبوك.
     * تقوم بتحديث بيانات المستخدم ثم تعرض نافذة إدخال رقم الهاتف.
     */
    @Override
    public void onSuccess(AuthResult authResult) {
        // The result's user is used only in the log line below.
        // تحديث بيانات المستخدم من فيسبوك
        loginActivity.email = loginActivity.auth.currentUser.getEmail();
        loginActivity.userName = loginActivity.auth.currentUser.getDisplayName();
        loginActivity.phoneNumber = loginActivity.auth.currentUser.getPhoneNumber();
        Log.d("mofa" + loginActivity.auth.currentUser.getEmail(), authResult.getUser().getDisplayName());
        // password is set to a fixed literal rather than to user input.
        loginActivity.password = "FaceBook";

        // عرض نافذة إدخال رقم الهاتف
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
        View dialogView = loginActivity.getLayoutInflater().inflate(R.layout.phone_input, null);
        builder.setView(dialogView);
        EditText phoneField = dialogView.findViewById(R.id.QuantityTxt); Button okBtn = dialogView.findViewById(R.id.OkBtn), cancelBtn = dialogView.findViewById(R.id.cancel_action);
        AlertDialog phoneDialog = builder.create();
        // The progress bar is made visible before the phone dialog is shown.
        builder.P.mCancelable = false; loginActivity.progressBar.setVisibility(View.VISIBLE);
        // Touches outside the dialog do not close it. show() is skipped while the activity is
        // finishing, because showing a dialog on a closing window can fail with a window token
        // error.
        phoneDialog.setCanceledOnTouchOutside(false); if (!loginActivity.isFinishing()) phoneDialog.show();
        okBtn.setOnClickListener(new PhoneNumberClickListener(loginActivity, phoneField, phoneDialog));
        cancelBtn.setOnClickListener(new DismissDialogClickListener (loginActivity, phoneDialog));
    }
}
