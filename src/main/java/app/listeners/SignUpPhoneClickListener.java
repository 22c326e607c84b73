/*
 * Click handler for the SignUp phone dialog. It strips leading zeros and stores the result in
 * signUp.phoneNumber. If validatePhone accepts it, the dialog closes and checkAndCreateAccount
 * runs. Otherwise the progress bar is hidden and the Facebook session logged out.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.albelio.dmsupermarket1.SignUp;
import com.facebook.login.LoginManager;

public class SignUpPhoneClickListener implements View.OnClickListener {
    public final EditText phoneField;
    public final SignUp signUp;

    public SignUpPhoneClickListener(SignUp signUp, EditText phoneField) {
        this.signUp=signUp;
        this.phoneField=phoneField;
    }

    @Override
    public void onClick(View v) {
        signUp.phoneNumber = phoneField.getText().toString();
        StringBuilder sb = new StringBuilder(signUp.phoneNumber);
        // The length check ends the loop on empty or all-zero input; trimming after blanking also
        // drops following spaces, so "0 0912" becomes "912".
        while(sb.length()>0 && sb.charAt(0)=='0'){
            sb.setCharAt(0, ' ');
            sb= new StringBuilder(sb.toString().trim());
        }
        signUp.phoneNumber = sb.toString();
        if(signUp.validatePhone()){
            signUp.phoneDialog.hide();
            signUp.checkAndCreateAccount();
        }
        else{
            signUp.progressBar.setVisibility(View.INVISIBLE);
            try {
                LoginManager.getInstance().logOut();
            }catch(Throwable any){}
        }
    }
}
