package com.google.firebase.auth;

import e.e.a.c.g.f.vf;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import e.e.b.o.f0.j0;
import e.e.b.o.q;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for Firebase Authentication (a sign-in service, not rebuilt): an in-memory account
 * table per process. Obfuscated members as the app uses them: a = app, e_3 = API client, f = the
 * current user, i = tenant id, c(credential) = signInWithCredential, j(user, b) = getAccessToken.
 * A Facebook credential signs in the account named by the Facebook stand-in's settings.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final e.e.b.d_2 a = e.e.b.d_2.c();
    public final vf e_3 = new vf(this);
    public q f;
    public String i;
    public final Map<String, Account> accounts = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(e.e.b.d_2 app) {
        return getInstance();
    }

    public Task<e.e.b.o.d_2> c(Object credential) {
        String email = System.getProperty("facebook.email");
        String name = System.getProperty("facebook.name");
        if (!(credential instanceof e.e.b.o.f_2) || email == null) {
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
        f = account.user();
        return TaskImpl.forResult(new e.e.b.o.d_2(f));
    }

    public Task<e.e.b.o.r> j(q user, boolean forceRefresh) {
        return TaskImpl.forResult(new e.e.b.o.r());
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

        public j0 user() {
            return new j0(this);
        }
    }
}
