package e.d;

/** Stand-in for the Facebook SDK's CallbackManager under its obfuscated name. */
public interface g_2 {
}
