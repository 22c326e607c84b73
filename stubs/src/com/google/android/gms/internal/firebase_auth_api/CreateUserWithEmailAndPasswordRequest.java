package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Firebase Auth's create-user request: a new, unverified account. */
public class CreateUserWithEmailAndPasswordRequest extends FirebaseAuthApiRequest {
    private final String email;
    private final String password;

    public CreateUserWithEmailAndPasswordRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    TaskImpl<?> run(FirebaseAuth auth) {
        if (auth.accounts.containsKey(email)) {
            // Firebase reports this as FirebaseAuthUserCollisionException, not
            // IllegalStateException.
            return TaskImpl.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        FirebaseAuth.Account account = new FirebaseAuth.Account(email, password, null, false);
        auth.accounts.put(email, account);
        return signedIn(account.user());
    }
}
