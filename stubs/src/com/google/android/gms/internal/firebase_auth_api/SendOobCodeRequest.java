package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Firebase Auth's send-OOB-code request (password reset mail). */
public class SendOobCodeRequest extends FirebaseAuthApiRequest {
    private final String email;

    public SendOobCodeRequest(String email, ActionCodeSettings settings, String tenantId, String action) {
        this.email = email;
    }

    @Override
    TaskImpl<?> run(FirebaseAuth auth) {
        if (!auth.accounts.containsKey(email)) {
            return TaskImpl.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        // No mail is sent; success only means the address has an account.
        return TaskImpl.forResult(null);
    }
}
