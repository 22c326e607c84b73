package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.List;
import java.util.UUID;

/**
 * Plain stand-in for the Facebook SDK's LoginButton (a sign-in service, not rebuilt). A click
 * signs in the Facebook account named by the system properties "facebook.name" and
 * "facebook.email" with a local token, or reports a cancel when none is set.
 * d(callbackManager, callback) = registerCallback.
 */
public class LoginButton extends Button {
    private e.d.k_2<Object> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> login());
    }

    public void setPermissions(List<String> permissions) {
    }

    @SuppressWarnings("unchecked")
    public void d(e.d.g_2 callbackManager, e.d.k_2 loginCallback) {
        this.callback = loginCallback;
    }

    private void login() {
        if (callback == null) {
            return;
        }
        if (System.getProperty("facebook.email") == null) {
            callback.a();
        } else {
            callback.b(new e.d.o0.v(new e.d.a("fb-" + UUID.randomUUID())));
        }
    }
}
