package e.a.c.v;

/** Stand-in for Volley's DiskBasedCache. The stand-in caches nothing, so clearing it is empty. */
public class d_2 {
    public void a() {
    }
}
