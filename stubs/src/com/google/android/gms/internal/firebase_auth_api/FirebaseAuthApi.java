package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Auth's internal API client: it runs a request. */
public class FirebaseAuthApi {
    private final FirebaseAuth auth;

    public FirebaseAuthApi(FirebaseAuth auth) {
        this.auth = auth;
    }

    @SuppressWarnings("rawtypes")
    public Task execute(FirebaseAuthApiRequest request) {
        // Runs the request inline on the caller's thread, with no network call.
        return request.run(auth);
    }
}
