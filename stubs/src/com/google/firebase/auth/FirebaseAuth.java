package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for Firebase Authentication (a sign-in service, not rebuilt): an in-memory account
 * table per process, with the fields the app reads as public ones.
 * A Facebook credential signs in the account named by the Facebook stand-in's settings.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final FirebaseApp app = FirebaseApp.getInstance();
    public final FirebaseAuthApi api = new FirebaseAuthApi(this);
    public FirebaseUser currentUser;
    public String tenantId;
    public final Map<String, Account> accounts = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        // The app is ignored and one instance serves every app, unlike Firebase, which keeps one
        // instance per app.
        return getInstance();
    }

    public Task<AuthResult> signInWithCredential(Object credential) {
        // The token is never checked; the signed-in email and name come from system properties
        // instead.
        String email = System.getProperty("facebook.email");
        String name = System.getProperty("facebook.name");
        if (!(credential instanceof FacebookAuthCredential) || email == null) {
            // Plain exceptions here, where Firebase fails with its own FirebaseAuthException
            // subclasses.
            return TaskImpl.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        Account account = accounts.get(email);
        if (account != null && !account.facebook) {
            return TaskImpl.forException(new IllegalStateException("An account already exists with the same email address but different sign-in credentials. Sign in using a provider associated with this email address."));
        }
        if (account == null) {
            account = new Account(email, null, name, true);
            account.facebook = true;
            accounts.put(email, account);
        }
        currentUser = account.user();
        return TaskImpl.forResult(new AuthResult(currentUser));
    }

    public Task<GetTokenResult> getAccessToken(FirebaseUser user, boolean forceRefresh) {
        return TaskImpl.forResult(new GetTokenResult());
    }

    /** One account of the stand-in's table. */
    public static class Account {
        public final String email;
        public final String password;
        public final String name;
        public boolean verified;
        public boolean facebook;

        public Account(String email, String password, String name, boolean verified) {
            this.email = email;
            this.password = password;
            this.name = name;
            this.verified = verified;
        }

        public FirebaseUserImpl user() {
            return new FirebaseUserImpl(this);
        }
    }
}
