package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

/** Stand-in for the Facebook SDK's CallbackManagerImpl: it handles no activity result. */
public class CallbackManagerImpl implements CallbackManager {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false; the SDK's version hands results to registered callbacks.
        return false;
    }
}
