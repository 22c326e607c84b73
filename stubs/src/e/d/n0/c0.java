package e.d.n0;

/** Stand-in for the Facebook SDK's Validate under its obfuscated name: e() = sdkInitialized. */
public class c0 {
    public static void e() {
        if (e.d.q.i == null) {
            throw new IllegalStateException("The SDK has not been initialized.");
        }
    }
}
