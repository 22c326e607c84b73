package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.List;
import java.util.UUID;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * Plain stand-in for the Facebook SDK's LoginButton (a sign-in service, not rebuilt). A click
 * signs in the Facebook account named by the system properties "facebook.name" and
 * "facebook.email" with a local token, or reports a cancel when none is set.
 */
public class LoginButton extends Button {
    private FacebookCallback<Object> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> login());
    }

    /**
     * The permissions are ignored; the SDK asks for them at sign-in.
     */
    public void setPermissions(List<String> permissions) {
    }

    @SuppressWarnings("unchecked")
    public void registerCallback(CallbackManager callbackManager, FacebookCallback loginCallback) {
        // callbackManager is ignored; the SDK routes the login result through it.
        this.callback = loginCallback;
    }

    private void login() {
        if (callback == null) {
            return;
        }
        if (System.getProperty("facebook.email") == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(new LoginResult(new AccessToken("fb-" + UUID.randomUUID())));
        }
    }
}
