package e.e.b.o;

/** Stand-in for ActionCodeSettings under its obfuscated name: l = request type. */
public class a {
    public int l;

    public a(a_2 builder) {
    }

    /** ActionCodeSettings.Builder. */
    public static class a_2 {
    }
}
