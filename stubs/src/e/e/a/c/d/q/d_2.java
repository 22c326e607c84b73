package e.e.a.c.d.q;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's CameraUpdateFactory statics, held under this obfuscated name: h = the factory, k = newLatLngZoom. */
public class d_2 {
    public static e.e.a.c.i.f.a h = target -> new e.e.a.c.e.b(new CameraUpdate(target, null));

    public static CameraUpdate k(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
