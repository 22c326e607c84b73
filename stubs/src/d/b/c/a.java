package d.b.c;

/** Stand-in for AppCompat's ActionBar under its obfuscated name: c() = hide, d(b) = show "up". */
public abstract class a {
    public abstract void c();

    public abstract void d(boolean showHomeAsUp);
}
