package com.google.firebase.iid;

import java.util.UUID;

/** Plain stand-in for FirebaseInstanceId: f() = getInstance, i() = this device's token. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = "device-" + UUID.randomUUID();

    public static FirebaseInstanceId f() {
        return INSTANCE;
    }

    public String i() {
        return token;
    }
}
