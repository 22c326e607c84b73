package com.facebook.login;

/** Plain stand-in for the Facebook SDK's LoginManager: logging out does nothing. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK's logOut clears the current access token and profile.
     */
    public void logOut() {
    }
}
