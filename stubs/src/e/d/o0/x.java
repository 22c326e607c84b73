package e.d.o0;

/** Stand-in for the Play services Preconditions (held under this obfuscated name): f = checkNotEmpty, i = checkNotNull. */
public class x {
    public static String f(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
