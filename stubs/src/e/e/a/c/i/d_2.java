package e.e.a.c.i;

/** Stand-in for the Maps SDK's OnMapReadyCallback under its obfuscated name. */
public interface d_2 {
    void q(b googleMap);
}
