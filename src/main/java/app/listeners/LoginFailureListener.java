package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.LogIn;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * مستمع لفشل تسجيل الدخول باستخدام فيسبوك.
 * يعالج حالة تكرار الإيميل.
 */
public class LoginFailureListener implements OnFailureListener {
    public final LogIn loginActivity;

    /**
     * Constructor: ينشئ كائن مستمع لفشل تسجيل الدخول بفيسبوك.
     * @param loginActivity مرجع لنشاط تسجيل الدخول
     */
    public LoginFailureListener(LogIn loginActivity) { this.loginActivity = loginActivity; }

    /**
     * هذه الدالة تُستدعى عند فشل تسجيل الدخول باستخدام فيسبوك.
     * تقوم بإخفاء شريط التقدم، وتسجل الخطأ في السجل (Log).
     * إذا كانت الرسالة تحتوي على "same email" فإنها تعبئ بيانات المستخدم ثم تستدعي signInOrRegister.
     */
    @Override

    public void onFailure(Exception e) {
        // The progress bar is hidden for every failure, before the message is checked.
        loginActivity.progressBar.setVisibility(View.INVISIBLE);
        Log.d("jb,jn,n,n,", e.getMessage());
        // Only a message containing "same email" continues: the user fields are refilled and
        // signInOrRegister runs. Any other failure stops here after logging.
        if (e.getMessage().contains("same email"))
        {
            loginActivity.email = loginActivity.auth.currentUser.getEmail();
            loginActivity.userName = loginActivity.auth.currentUser.getDisplayName();
            loginActivity.phoneNumber =loginActivity.auth.currentUser.getPhoneNumber();
            loginActivity.signInOrRegister();
        }
    }
}
