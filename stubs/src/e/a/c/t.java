package e.a.c;

/** Stand-in for Volley's VolleyError under its obfuscated name. */
public class t extends Exception {
    public t(String message) {
        super(message);
    }

    public t(String message, Throwable cause) {
        super(message, cause);
    }
}
