package e.e.b.o;

/** Stand-in for GetTokenResult under its obfuscated name. */
public class r {
}
