package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's LoginResult. */
public class LoginResult {
    /**
     * A public field stands in for the SDK's getAccessToken().
     */
    public final AccessToken accessToken;

    public LoginResult(AccessToken token) {
        this.accessToken = token;
    }
}
