package e.e.b.o;

/** Stand-in for AuthResult under its obfuscated name: i() = the user. */
public class d_2 {
    private final q user;

    public d_2(q user) {
        this.user = user;
    }

    public q i() {
        return user;
    }
}
