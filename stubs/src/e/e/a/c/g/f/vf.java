package e.e.a.c.g.f;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Auth's internal API client under its obfuscated name: b(request) runs it. */
public class vf {
    private final FirebaseAuth auth;

    public vf(FirebaseAuth auth) {
        this.auth = auth;
    }

    @SuppressWarnings("rawtypes")
    public Task b(li request) {
        return request.run(auth);
    }
}
