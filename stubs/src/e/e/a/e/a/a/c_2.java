package e.e.a.e.a.a;

/** Stand-in for Play Core's AppUpdateOptions under its obfuscated name: c(type) = defaultOptions. */
public class c_2 {
    public final int type;

    private c_2(int type) {
        this.type = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}
