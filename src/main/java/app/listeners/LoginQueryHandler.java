/*
 * Checks the typed email and password against every child of a user snapshot and signs in on the
 * first match. It saves the id and name in the "DmFile" preferences, publishes the id through
 * Globals.currentUser and uploads the messaging token. It then rewrites the stored password with
 * Globals.passwordHash and opens ChooseBranchActivity. LogIn.retryCount gates the handler, so only
 * the first snapshot delivered while it is zero does any work.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.core.base.util.Globals;
import app.model.TextWrapper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.albelio.dmsupermarket1.ChooseBranchActivity;
import com.albelio.dmsupermarket1.LogIn;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class LoginQueryHandler implements ValueEventListener {
    public final LogIn logIn;

    public LoginQueryHandler(LogIn logIn) {this.logIn=logIn;}

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Both counters reset on each call. loginCount ends as the number of children checked
        // before the match, because break skips the increment: a match at the third child leaves
        // it at 2, and no match leaves it at the child count.
        logIn.loginCount = 0;
        logIn.accountCreated = false;
        if(logIn.retryCount==0){
            for(DataSnapshot child: dataSnapshot.getChildren())
            {
                try
                {
                    Log.d("bjbm",child.getKey());
                    // The child's email is trimmed before comparing, logIn.email is not. Any
                    // exception for a child, such as a missing email or a key that is not an
                    // integer, is caught and counted as a non-match.
                    if(CustomClassMapper.convertToCustomClass(child.child("email").node.node.getValue(),String.class).trim().equals(logIn.email)
                            && Globals.passwordMatches(logIn.password, CustomClassMapper.convertToCustomClass(child.child("Password").node.node.getValue(),String.class)))
                    {
                        logIn.userName=CustomClassMapper.convertToCustomClass(child.child("Name").node.node.getValue(),String.class);
                        logIn.userId=Integer.parseInt(child.getKey());
                        // The id is stored under "id" here and again under "userId" in the success
                        // branch below, so both keys end up set.
                        SharedPreferences.Editor editor = logIn.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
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
                    textWrapper.label=String.valueOf(logIn.userId);
                    Globals.currentUser = textWrapper;
                    LogIn.uploadToken(logIn, FirebaseInstanceId.getInstance().getToken());
                    SharedPreferences.Editor editor = logIn.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
                    editor.putInt("userId",logIn. userId);
                    editor.putString("userName",logIn. userName);
                    editor.commit();
                    // The matched user's Password child is overwritten with Globals.passwordHash
                    // of the typed password, so later logins compare against that stored value.
                    FirebaseDatabase.getInstance().getReference("Users").child(String.valueOf(logIn.userId)).child("Password").setValue(Globals.passwordHash(logIn.password));
                    Intent openBranchesIntent =new Intent(logIn, ChooseBranchActivity.class);
                    logIn.progressBar.setVisibility(View.INVISIBLE);
                    logIn.startActivity(openBranchesIntent);
                }
            }
            // Set after both outcomes, so a failed login also stops this listener from acting on
            // later snapshots.
            logIn.retryCount = 1;
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
