package e.e.a.c.g.f;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Firebase Auth's sign-in-with-password request under its obfuscated name. */
public class zg extends li {
    private final String email;
    private final String password;

    public zg(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    TaskImpl<?> run(FirebaseAuth auth) {
        FirebaseAuth.Account account = auth.accounts.get(email);
        if (account == null) {
            return TaskImpl.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        if (account.password == null || !account.password.equals(password)) {
            return TaskImpl.forException(new IllegalStateException("The password is invalid or the user does not have a password."));
        }
        return signedIn(account.user());
    }
}
