package e.e.a.c.e;

/** Stand-in for the Play services IObjectWrapper under its obfuscated name. */
public class b {
    public final Object wrapped;

    public b(Object wrapped) {
        this.wrapped = wrapped;
    }
}
