package e.e.a.e.a.h;

/** Stand-in for Play Core's OnSuccessListener under its obfuscated name. */
public interface b {
    void b(Object result);
}
