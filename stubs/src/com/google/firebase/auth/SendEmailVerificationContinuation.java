package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.internal.FirebaseUserImpl;

/**
 * Stand-in for Firebase Auth's send-verification-mail continuation. The stand-in delivers no
 * mail: once "sent", the account counts as verified.
 */
public class SendEmailVerificationContinuation implements Continuation<GetTokenResult, Void> {
    private final FirebaseUser user;

    public SendEmailVerificationContinuation(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public TaskImpl<Void> then(TaskImpl<GetTokenResult> task) {
        if (user instanceof FirebaseUserImpl) {
            ((FirebaseUserImpl) user).account.verified = true;
            ((FirebaseUserImpl) user).userInfo.emailVerified = true;
        }
        return TaskImpl.forResult(null);
    }
}
