package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Firebase Auth's sign-in-with-password request. */
public class SignInWithEmailAndPasswordRequest extends FirebaseAuthApiRequest {
    private final String email;
    private final String password;

    public SignInWithEmailAndPasswordRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    TaskImpl<?> run(FirebaseAuth auth) {
        FirebaseAuth.Account account = auth.accounts.get(email);
        if (account == null) {
            // Firebase uses FirebaseAuthInvalidUserException and
            // FirebaseAuthInvalidCredentialsException for these two cases, not
            // IllegalStateException.
            return TaskImpl.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        if (account.password == null || !account.password.equals(password)) {
            return TaskImpl.forException(new IllegalStateException("The password is invalid or the user does not have a password."));
        }
        return signedIn(account.user());
    }
}
