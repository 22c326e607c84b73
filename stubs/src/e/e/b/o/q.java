package e.e.b.o;

/** Stand-in for FirebaseUser under its obfuscated name: T = email, S = display name, V = phone, d0 = app. */
public abstract class q {
    public abstract String T();

    public abstract String S();

    public abstract String V();

    public abstract e.e.b.d_2 d0();
}
