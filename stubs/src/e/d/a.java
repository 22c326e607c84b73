package e.d;

/** Stand-in for the Facebook SDK's AccessToken under its obfuscated name: h = the token. */
public class a {
    public final String h;

    public a(String token) {
        this.h = token;
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + h + "}";
    }
}
