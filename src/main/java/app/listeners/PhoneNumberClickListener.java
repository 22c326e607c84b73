/*
 * Click handler for the LogIn phone dialog. It strips leading zeros from the typed number and
 * stores it in logIn.phoneNumber. The number is accepted only if Double.parseDouble accepts it and
 * it is longer than nine characters. An accepted number closes the dialog and calls
 * signInOrRegister; otherwise a toast is shown, the progress bar hidden and the Facebook session
 * logged out.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.albelio.dmsupermarket1.LogIn;
import com.facebook.login.LoginManager;

import androidx.appcompat.app.AlertDialog;

public class PhoneNumberClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText phoneField;
    public final LogIn logIn;

    public PhoneNumberClickListener(LogIn logIn, EditText phoneField, AlertDialog dialog) {
        this.logIn=logIn;
        this.phoneField=phoneField;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        logIn.phoneNumber = phoneField.getText().toString();
        StringBuilder sb = new StringBuilder(logIn.phoneNumber);
        // Strip leading zeros
        while(true){
            try{
                if (sb.charAt(0) == '0') {
                    sb.setCharAt(0, ' ');
                    sb= new StringBuilder(sb.toString().trim());
                    continue;
                }
            } catch(Throwable any){}
            break;
        }
        logIn.phoneNumber= sb.toString();
        boolean phoneOk=false;
        try
        {
            // Used only as a check: an empty or non-numeric string throws into the catch toast.
            // Example: "0912345678" strips to "912345678", nine characters, and is rejected.
            Double.parseDouble(logIn.phoneNumber);
            if(logIn.phoneNumber.length()>9){ phoneOk=true; }
            else{   Toast.makeText(logIn.getApplicationContext(),"يرجى إدخال رقم هاتف صحيح",
                    Toast.LENGTH_LONG).show();
            }
        }
        catch(Throwable any){
            Toast.makeText(logIn.getApplicationContext(),"يرجى إدخال رقم هاتف صحيح", Toast.LENGTH_LONG).show();
        }
        if (phoneOk){
            dialog.hide();
            logIn.signInOrRegister();
        }
        else{
            logIn.progressBar.setVisibility(View.INVISIBLE);
            try {
                LoginManager.getInstance().logOut();
            }catch(Throwable any){}
        }
    }
}
