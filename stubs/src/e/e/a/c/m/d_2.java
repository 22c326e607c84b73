package e.e.a.c.m;

/** Stand-in for OnCompleteListener under its obfuscated name. */
public interface d_2<T> {
    void a(i_2<T> task);
}
