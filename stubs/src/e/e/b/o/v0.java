package e.e.b.o;

import com.google.firebase.auth.FirebaseAuth;

/** Stand-in for Firebase Auth's result callback under its obfuscated name: a signed-in user becomes current. */
public class v0 {
    private final FirebaseAuth auth;

    public v0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void a(q user) {
        auth.f = user;
    }
}
