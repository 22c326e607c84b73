package com.google.firebase.auth;

/** Stand-in for Firebase Auth's ActionCodeSettings. */
public class ActionCodeSettings {
    public int requestType;

    public ActionCodeSettings(Builder builder) {
    }

    /** ActionCodeSettings.Builder. */
    public static class Builder {
    }
}
