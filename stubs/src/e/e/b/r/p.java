package e.e.b.r;

/** Stand-in for Firebase's ValueEventListener under its obfuscated name: b = data, a = cancelled. */
public interface p {
    void b(a snapshot);

    void a(b error);
}
