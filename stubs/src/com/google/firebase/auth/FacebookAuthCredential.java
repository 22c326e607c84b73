package com.google.firebase.auth;

/** Stand-in for Firebase Auth's FacebookAuthCredential. */
public class FacebookAuthCredential {
    public final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }
}
