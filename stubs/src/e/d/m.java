package e.d;

/** Stand-in for the Facebook SDK's FacebookException under its obfuscated name. */
public class m extends RuntimeException {
    public m(String message) {
        super(message);
    }
}
