package e.e.a.c.e;

/** Stand-in for the Play services LifecycleDelegate under its obfuscated name. */
public interface c_2 {
}
