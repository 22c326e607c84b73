package e.d.o0;

/** Stand-in for the Facebook SDK's LoginResult under its obfuscated name: a = the access token. */
public class v {
    public final e.d.a a;

    public v(e.d.a token) {
        this.a = token;
    }
}
