package com.google.firebase.iid;

import java.util.UUID;

/** Plain stand-in for FirebaseInstanceId: the token is this device's. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A fresh random token each process, unlike Firebase, which persists it.
     */
    private final String token = "device-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
