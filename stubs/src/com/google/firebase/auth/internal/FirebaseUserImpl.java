package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

/** Stand-in for Firebase Auth's user implementation. */
public class FirebaseUserImpl extends FirebaseUser {
    public final UserInfo userInfo = new UserInfo();
    public final FirebaseAuth.Account account;

    public FirebaseUserImpl(FirebaseAuth.Account account) {
        this.account = account;
        userInfo.emailVerified = account.verified;
    }

    @Override
    public String getEmail() {
        return account.email;
    }

    @Override
    public String getDisplayName() {
        return account.name;
    }

    @Override
    public String getPhoneNumber() {
        // Always null here, while Firebase returns the user's number when one is linked.
        return null;
    }

    @Override
    public FirebaseApp getApp() {
        return FirebaseApp.getInstance();
    }

    public static class UserInfo {
        public boolean emailVerified;
    }
}
