package e.d;

/** Stand-in for the Facebook SDK's LoggingBehavior under its obfuscated name. */
public enum b0 {
    REQUESTS
}
