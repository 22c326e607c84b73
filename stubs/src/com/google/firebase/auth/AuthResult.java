package com.google.firebase.auth;

/** Stand-in for Firebase Auth's AuthResult. */
public class AuthResult {
    private final FirebaseUser user;

    /**
     * A class with a public constructor here; in Firebase Auth, AuthResult is an interface.
     */
    public AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
