package e.e.b;

/** Stand-in for FirebaseApp under its obfuscated name: c() = the default app. */
public class d_2 {
    private static final d_2 DEFAULT = new d_2();

    public static d_2 c() {
        return DEFAULT;
    }
}
