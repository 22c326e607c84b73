package e.d;

/** Stand-in for the Facebook SDK's FacebookCallback under its obfuscated name: b = success, a = cancel, c = error. */
public interface k_2<T> {
    void b(T result);

    void a();

    void c(m error);
}
