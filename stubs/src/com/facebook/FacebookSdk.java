package com.facebook;

import android.content.Context;

/**
 * Plain stand-in for the Facebook SDK's FacebookSdk. The stand-in SDK is never initialized, so
 * applicationContext stays null.
 */
public class FacebookSdk {
    /**
     * A public field stands in for the SDK's getApplicationContext().
     */
    public static Context applicationContext;
}
