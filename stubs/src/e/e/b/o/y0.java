package e.e.b.o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.TaskImpl;
import e.e.b.o.f0.j0;

/**
 * Stand-in for Firebase Auth's send-verification-mail continuation under its obfuscated name. The
 * stand-in delivers no mail: once "sent", the account counts as verified.
 */
public class y0 implements Continuation<r, Void> {
    private final q user;

    public y0(q user) {
        this.user = user;
    }

    @Override
    public TaskImpl<Void> then(TaskImpl<r> task) {
        if (user instanceof j0) {
            ((j0) user).account.verified = true;
            ((j0) user).e_3.j = true;
        }
        return TaskImpl.forResult(null);
    }
}
