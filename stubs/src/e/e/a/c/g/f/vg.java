package e.e.a.c.g.f;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Firebase Auth's send-OOB-code request (password reset mail) under its obfuscated name. */
public class vg extends li {
    private final String email;

    public vg(String email, e.e.b.o.a settings, String tenantId, String action) {
        this.email = email;
    }

    @Override
    TaskImpl<?> run(FirebaseAuth auth) {
        if (!auth.accounts.containsKey(email)) {
            return TaskImpl.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        return TaskImpl.forResult(null);
    }
}
