package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase Auth's FirebaseUser. */
public abstract class FirebaseUser {
    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();

    public abstract FirebaseApp getApp();
}
