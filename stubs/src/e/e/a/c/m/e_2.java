package e.e.a.c.m;

/** Stand-in for OnFailureListener under its obfuscated name. */
public interface e_2 {
    void c(Exception failure);
}
