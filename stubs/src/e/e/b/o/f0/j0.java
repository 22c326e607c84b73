package e.e.b.o.f0;

import com.google.firebase.auth.FirebaseAuth;

import e.e.b.o.q;

/** Stand-in for Firebase Auth's user implementation under its obfuscated name; e_3.j = email verified. */
public class j0 extends q {
    public final UserInfo e_3 = new UserInfo();
    public final FirebaseAuth.Account account;

    public j0(FirebaseAuth.Account account) {
        this.account = account;
        e_3.j = account.verified;
    }

    @Override
    public String T() {
        return account.email;
    }

    @Override
    public String S() {
        return account.name;
    }

    @Override
    public String V() {
        return null;
    }

    @Override
    public e.e.b.d_2 d0() {
        return e.e.b.d_2.c();
    }

    public static class UserInfo {
        public boolean j;
    }
}
