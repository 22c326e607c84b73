package e.e.a.c.m;

/** Stand-in for OnSuccessListener under its obfuscated name. */
public interface f_2<T> {
    void b(T result);
}
