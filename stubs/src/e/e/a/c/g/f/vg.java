package e.e.a.c.g.f;

import com.google.firebase.auth.FirebaseAuth;

import e.e.a.c.m.f0;

/** Stand-in for Firebase Auth's send-OOB-code request (password reset mail) under its obfuscated name. */
public class vg extends li {
    private final String email;

    public vg(String email, e.e.b.o.a settings, String tenantId, String action) {
        this.email = email;
    }

    @Override
    f0<?> run(FirebaseAuth auth) {
        if (!auth.accounts.containsKey(email)) {
            return f0.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        return f0.forResult(null);
    }
}
