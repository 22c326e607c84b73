package com.google.firebase.auth;

/** Stand-in for Firebase Auth's result callback: a signed-in user becomes current. */
public class SignedInUserCallback {
    private final FirebaseAuth auth;

    public SignedInUserCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(FirebaseUser user) {
        auth.currentUser = user;
    }
}
