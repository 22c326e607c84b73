package com.facebook.internal;

import com.facebook.FacebookSdk;

/** Stand-in for the Facebook SDK's Validate. */
public class Validate {
    public static void sdkInitialized() {
        if (FacebookSdk.applicationContext == null) {
            // The SDK throws FacebookSdkNotInitializedException here, not IllegalStateException.
            throw new IllegalStateException("The SDK has not been initialized.");
        }
    }
}
