package e.e.a.c.i;

/** Stand-in for the Maps SDK's binder wrapper of a b.a listener under its obfuscated name. */
public class j_2 {
    public final b.a listener;

    public j_2(b.a listener) {
        this.listener = listener;
    }
}
