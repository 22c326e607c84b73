package e.e.a.c.g.f;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Firebase Auth's create-user request under its obfuscated name: a new, unverified account. */
public class yf extends li {
    private final String email;
    private final String password;

    public yf(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    TaskImpl<?> run(FirebaseAuth auth) {
        if (auth.accounts.containsKey(email)) {
            return TaskImpl.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        FirebaseAuth.Account account = new FirebaseAuth.Account(email, password, null, false);
        auth.accounts.put(email, account);
        return signedIn(account.user());
    }
}
