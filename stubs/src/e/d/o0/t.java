package e.d.o0;

/** Plain stand-in for the Facebook SDK's LoginManager under its obfuscated name: b() = getInstance, d() = logOut. */
public class t {
    private static final t INSTANCE = new t();

    public static t b() {
        return INSTANCE;
    }

    public void d() {
    }
}
