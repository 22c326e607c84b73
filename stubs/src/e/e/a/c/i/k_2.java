package e.e.a.c.i;

/** Stand-in for the Maps SDK's binder wrapper of a marker drag listener under its obfuscated name. */
public class k_2 {
    public final b.b_2 listener;

    public k_2(b.b_2 listener) {
        this.listener = listener;
    }
}
