package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignedInUserCallback;

/** Stand-in for Firebase Auth's API request. */
public abstract class FirebaseAuthApiRequest {
    protected SignedInUserCallback callback;

    public FirebaseAuthApiRequest setApp(FirebaseApp app) {
        // The app is ignored; every request uses the FirebaseAuth given to run.
        return this;
    }

    public FirebaseAuthApiRequest setCallback(SignedInUserCallback resultCallback) {
        this.callback = resultCallback;
        return this;
    }

    protected TaskImpl<AuthResult> signedIn(FirebaseUser user) {
        if (callback != null) {
            callback.onSignedIn(user);
        }
        return TaskImpl.forResult(new AuthResult(user));
    }

    abstract TaskImpl<?> run(FirebaseAuth auth);
}
