package e.e.a.c.i.g;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's Marker under its obfuscated name: a() = position, b(p) = setPosition, a.d() = id. */
public class b {
    public final MarkerDelegate a;
    public final String title;
    public final boolean draggable;
    private LatLng position;

    public b(String id, c_2 options) {
        this.a = new MarkerDelegate(id);
        this.position = options.d;
        this.title = options.e_3;
        this.draggable = options.j;
    }

    public LatLng a() {
        return position;
    }

    public void b(LatLng newPosition) {
        position = newPosition;
    }

    public static class MarkerDelegate {
        private final String id;

        MarkerDelegate(String id) {
            this.id = id;
        }

        public String d() throws RemoteException {
            return id;
        }
    }
}
