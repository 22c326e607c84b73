/*
 * Robolectric tests that drive the sign-up, sign-in, forgotten-password and user-details screens
 * against the Firebase auth accounts, the Firebase database and the server data from AppTestBase.
 * Each helper fills a screen's fields, fires its handler and calls settle() before the test
 * asserts. Users are stored under Users/<id>. The tests check that a new id follows the highest
 * existing one, that the stored password differs from the typed one, and that the user id ends up
 * in preferences.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.core.base.util.Globals;

/** Sign up, sign in (e-mail or Facebook), forgotten password and the user's details. */
public class AccountsTest extends AppTestBase {
    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(String id) {
        // Reads the value stored under Users/<id> as a map of field names. The result is null when
        // nothing is stored there, which is how the tests show that a user was not created.
        return (Map<String, Object>) FirebaseDatabase.getInstance().getReference("Users/" + id).snapshot().node.node.getValue();
    }

    private static void seedUser(String id, String name, String email, String password) {
        // Writes only the name, e-mail and password, so a seeded user has no phone, tokens or date
        // until the screens add them.
        FirebaseDatabase.getInstance().getReference("Users/" + id + "/Name").setValue(name);
        FirebaseDatabase.getInstance().getReference("Users/" + id + "/email").setValue(email);
        FirebaseDatabase.getInstance().getReference("Users/" + id + "/Password").setValue(password);
    }

    private static SignUp signUp(String name, String email, String password, String again, String phone) {
        SignUp signUp = launch(SignUp.class);
        signUp.userNameField.setText(name);
        signUp.emailField.setText(email);
        signUp.passwordField.setText(password);
        signUp.confirmPasswordField.setText(again);
        signUp.phoneField.setText(phone);
        // A new View stands for the clicked view. The handler reads the field values set above.
        signUp.signUpEvent(new View(signUp));
        settle();
        return signUp;
    }

    private static LogIn logIn(String email, String password) {
        LogIn logIn = launch(LogIn.class);
        logIn.emailField.setText(email);
        logIn.passwordField.setText(password);
        // The sign-in handler is run with a null view.
        logIn.logInEvent(null);
        settle();
        return logIn;
    }

    @Test
    public void signUpRefusesMismatchedOrMissingFields() {
        // A mismatched confirmation must give the mismatch toast.
        signUp("Sara", "sara@mail.com", "secret1", "secret2", "0912345678");
        assertEquals("يرجى إدخال كلمة المرور غير متطابقة", toast());
        // A blank e-mail sets an error on the field instead of showing a toast.
        SignUp empty = signUp("Sara", "", "secret1", "secret1", "0912345678");
        assertNotNull(empty.emailField.getError());
        // Neither attempt may leave an auth account or a user at the first id.
        assertTrue(FirebaseAuth.getInstance().accounts.isEmpty());
        assertNull(user("1"));
    }

    @Test
    public void signUpCreatesTheAccountAndTheUserAfterTheHighestId() {
        // User 7 already exists, so the new user must get id 8, the highest id plus one.
        seedUser("7", "Omar", "omar@mail.com", "pass99");
        signUp("Sara", "sara@mail.com", "secret1", "secret1", "0912345678");
        assertEquals("LogIn", startedClass());
        FirebaseAuth.Account account = FirebaseAuth.getInstance().accounts.get("sara@mail.com");
        assertTrue(account.verified);
        Map<String, Object> user = user("8");
        assertEquals("sara@mail.com", user.get("email"));
        assertEquals("Sara", user.get("Name"));
        assertEquals("false", user.get("IsStuff"));
        // Only checks that the password is not stored as typed. The hashed form changes from run
        // to run because of the random salt.
        assertNotEquals("secret1", user.get("Password"));
        assertEquals("0912345678", user.get("PhoneNumber"));
        assertNotNull(user.get("Date"));
        // The user's Tokens node must hold the current device token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ((Map<?, ?>) user.get("Tokens")).get("token"));
        assertEquals(8, prefs().getInt("userId", -1));

        // Set again before signing in, so that the sign-in passes the verification check.
        account.verified = true;
        logIn("sara@mail.com", "secret1");
        assertTrue(toast().startsWith("تم التسجيل الدخول"));
    }

    @Test
    public void aSecondSignUpInTheSameScreenAlsoCreatesItsUser() {
        // Reuses one screen: the second submit changes only the name and e-mail, keeps the
        // password and phone, and must still create user 2.
        SignUp signUp = signUp("Sara", "sara@mail.com", "secret1", "secret1", "0912345678");
        signUp.userNameField.setText("Omar");
        signUp.emailField.setText("omar@mail.com");
        signUp.signUpEvent(new View(signUp));
        settle();
        assertEquals("omar@mail.com", user("2").get("email"));
        assertEquals(2, prefs().getInt("userId", -1));
    }

    @Test
    public void addressesWithSubdomainsHyphensOrCapitalsAreAccepted() {
        // An e-mail with capitals, a hyphen and a multi-part domain passes the check and is stored
        // with its case kept.
        signUp("Sara", "Sara@mail-box.co.uk", "secret1", "secret1", "0912345678");
        assertEquals("Sara@mail-box.co.uk", user("1").get("email"));
        ForgetPassword forget = launch(ForgetPassword.class);
        forget.emailInput.setText("Sara@mail-box.co.uk");
        // The reset request with the same mixed-case text must be accepted as a known account.
        forget.sendEmail(null);
        settle();
        assertEquals("تم إرسال إيميل بنجاح", toast());
    }

    @Test
    public void aSecondSignUpWithTheSameEmailMakesNoSecondAccount() {
        signUp("Sara", "sara@mail.com", "secret1", "secret1", "0912345678");
        // Signing up again with the same e-mail keeps the first account's password, shows the
        // error toast, writes no user 2 and saves no user id.
        signUp("Sara", "sara@mail.com", "other22", "other22", "0912345678");
        assertEquals("secret1", FirebaseAuth.getInstance().accounts.get("sara@mail.com").password);
        assertEquals("حدث خطأ ما ...\r\nيرجى إعادة إنشاء الحساب", toast());
        assertNull(user("2"));
        assertEquals(-1, prefs().getInt("userId", -1));
    }

    @Test
    public void signInChecksThePasswordAndTheVerificationThenOpensTheBranches() {
        // The auth account starts unverified, so the correct password first gives the
        // verify-your-e-mail toast and starts no screen.
        FirebaseAuth.getInstance().accounts.put("sara@mail.com", new FirebaseAuth.Account("sara@mail.com", "secret1", "Sara", false));
        seedUser("3", "Sara", "sara@mail.com", "secret1");
        // A wrong password gives the check-your-input toast.
        logIn("sara@mail.com", "wrong");
        assertEquals("يرجى التأكد من البيانات المدخلة", toast());
        logIn("sara@mail.com", "secret1");
        assertEquals("يرجى التأكد من إيميلك لتأكيد التسجيل", toast());
        assertNull(started());

        FirebaseAuth.getInstance().accounts.get("sara@mail.com").verified = true;
        // Once the account is verified, sign-in opens the branch screen, saves id 3 and the name,
        // sets the current user label and stores the device token.
        LogIn logIn = logIn("sara@mail.com", "secret1");
        assertEquals("ChooseBranchActivity", startedClass());
        assertEquals(3, prefs().getInt("userId", -1));
        assertEquals("Sara", prefs().getString("userName", ""));
        assertEquals("3", Globals.currentUser.label);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ((Map<?, ?>) user("3").get("Tokens")).get("token"));
        assertEquals(View.INVISIBLE, logIn.progressBar.getVisibility());
        // A successful sign-in against a plain stored password replaces it with the hashed form.
        assertNotEquals("secret1", user("3").get("Password"));
        // Signing in again must match the typed password against the value that is now hashed.
        logIn("sara@mail.com", "secret1");
        assertTrue(toast().startsWith("تم التسجيل الدخول"));
        // A stored value already in pbkdf2$salt$hash form must also match the typed password.
        seedUser("3", "Sara", "sara@mail.com", "pbkdf2$MDEyMzQ1Njc4OWFiY2RlZg==$yUxIUYhNslNpVCVxvN+eh+DUxTFJN2lXA96pjTUc4KA=");
        logIn("sara@mail.com", "secret1");
        assertTrue(toast().startsWith("تم التسجيل الدخول"));
    }

    @Test
    public void aSavedSignInSurvivesAColdStart() {
        // A sign-in saved in preferences lets the sign-in screen go straight to the branch screen
        // on launch and restore the current user label.
        signedIn(3, "Sara");
        launch(LogIn.class);
        assertEquals("ChooseBranchActivity", startedClass());
        assertEquals(3, prefs().getInt("userId", -1));
        assertEquals("3", Globals.currentUser.label);
    }

    @Test
    public void facebookSignInAsksThePhoneAndRegistersTheUser() {
        LogIn cancelled = launch(LogIn.class);
        // Before the facebook.* properties below are set, the click must end with the progress bar
        // it found visible now hidden.
        cancelled.progressBar.setVisibility(View.VISIBLE);
        cancelled.findViewById(R.id.buttonFacebookLogin).performClick();
        assertEquals(View.INVISIBLE, cancelled.progressBar.getVisibility());

        // These system properties supply the e-mail and name that the Facebook sign-in returns.
        System.setProperty("facebook.email", "ali@mail.com");
        System.setProperty("facebook.name", "Ali");
        LogIn logIn = launch(LogIn.class);
        logIn.findViewById(R.id.buttonFacebookLogin).performClick();
        settle();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.QuantityTxt)).setText("09988776655");
        phone.findViewById(R.id.OkBtn).performClick();
        settle();
        Map<String, Object> user = user("1");
        assertEquals("Ali", user.get("Name"));
        assertEquals("ali@mail.com", user.get("email"));
        // The leading zero is dropped, so 09988776655 is stored as 9988776655.
        assertEquals("9988776655", user.get("PhoneNumber"));
        assertEquals(1, prefs().getInt("userId", -1));
        String next = startedClass();
        // Other screens may start first, so started screens are read until the branch screen turns
        // up or none are left.
        while (next != null && !next.equals("ChooseBranchActivity")) {
            next = startedClass();
        }
        assertEquals("ChooseBranchActivity", next);

        System.setProperty("facebook.email", "mona@mail.com");
        System.setProperty("facebook.name", "Mona");
        // The sign-up screen's Facebook button takes the same path and creates user 2.
        SignUp signUp = launch(SignUp.class);
        signUp.findViewById(R.id.buttonFacebookLogin).performClick();
        settle();
        phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.QuantityTxt)).setText("09333222111");
        phone.findViewById(R.id.OkBtn).performClick();
        settle();
        assertEquals("Mona", user("2").get("Name"));
        assertEquals(2, prefs().getInt("userId", -1));
    }

    @Test
    public void forgottenPasswordClearsTheSignInAndSendsTheMailToAKnownAddress() {
        FirebaseAuth.getInstance().accounts.put("sara@mail.com", new FirebaseAuth.Account("sara@mail.com", "secret1", "Sara", true));
        // The test starts signed in as user 3 to show that a reset request clears the saved id
        // even for an unknown e-mail.
        signedIn(3, "Sara");
        ForgetPassword forget = launch(ForgetPassword.class);
        forget.emailInput.setText("nobody@mail.com");
        forget.sendEmail(null);
        settle();
        // The default here is 0, so a result of -1 proves the id was written as -1 and not merely
        // left absent.
        assertEquals(-1, prefs().getInt("userId", 0));
        assertNull(started());
        assertEquals(View.INVISIBLE, forget.progressBar.getVisibility());
        assertEquals("يرجى التأكد من البيانات المدخلة", toast());

        forget.emailInput.setText("sara@mail.com");
        forget.sendEmail(null);
        settle();
        // A known e-mail sends the mail and returns to the sign-in screen.
        assertEquals("تم إرسال إيميل بنجاح", toast());
        assertEquals("LogIn", startedClass());
    }

    @Test
    public void userDetailsShowAndSaveNamePhoneAndAddresses() throws Exception {
        seedUser("3", "Sara", "sara@mail.com", "secret1");
        FirebaseDatabase.getInstance().getReference("Users/3/PhoneNumber").setValue("0912345678");
        // Adds location 4 for user 3 to the server data, so the home address field is filled from
        // it and the work field stays empty.
        server.data.getJSONArray("Locations").put(new JSONObject().put("IdL", 4).put("UserId", 3).put("LocationString", "Main street 3").put("LocationDsc", ""));
        signedIn(3, "Sara");
        launch(Home.class);
        UserInformation details = launch(UserInformation.class);
        assertEquals("Sara", details.userNameText.getText().toString());
        assertEquals("sara@mail.com", details.emailText.getText().toString());
        assertEquals("Main street 3", details.homeAddressText.getText().toString());
        assertEquals("", details.workAddressText.getText().toString());

        details.userNameText.setText("Sara K");
        details.phoneText.setText("0911111111");
        details.homeAddressText.setText("Main street 5");
        details.workAddressText.setText("Office tower");
        // Saving writes the name and phone to the database and the name to preferences.
        details.saveUserInfo(details.saveButton);
        settle();
        assertEquals("Sara K", user("3").get("Name"));
        assertEquals("0911111111", user("3").get("PhoneNumber"));
        assertEquals("Sara K", prefs().getString("userName", ""));

        // A fresh details screen must read both addresses back from the server data.
        details = launch(UserInformation.class);
        assertEquals("Main street 5", details.homeAddressText.getText().toString());
        assertEquals("Office tower", details.workAddressText.getText().toString());
    }
}
