package com.facebook;

/** Stand-in for the Facebook SDK's AccessToken. */
public class AccessToken {
    /**
     * A public field stands in for the SDK's getToken().
     */
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + "}";
    }
}
