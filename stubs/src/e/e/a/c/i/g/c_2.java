package e.e.a.c.i.g;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's MarkerOptions under its obfuscated name: d = position, j = draggable, e_3 = title. */
public class c_2 {
    public LatLng d;
    public boolean j;
    public String e_3;
}
