package e.e.b.o;

/** Stand-in for FacebookAuthCredential under its obfuscated name. */
public class f_2 {
    public final String accessToken;

    public f_2(String accessToken) {
        this.accessToken = accessToken;
    }
}
