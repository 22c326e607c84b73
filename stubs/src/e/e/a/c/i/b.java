package e.e.a.c.i;

import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Maps SDK's GoogleMap under its obfuscated name: it keeps what it is
 * given. a(options) = addMarker, b(update) = animateCamera, field a = the map delegate.
 */
public class b {
    public final Delegate a = new Delegate();
    public final List<e.e.a.c.i.g.b> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public int mapType = 1;
    public boolean myLocationEnabled;
    public j_2 mapListener;
    public k_2 markerDragListener;

    public e.e.a.c.i.g.b a(e.e.a.c.i.g.c_2 options) {
        e.e.a.c.i.g.b marker = new e.e.a.c.i.g.b("m" + markers.size(), options);
        markers.add(marker);
        return marker;
    }

    public void b(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    /** The map delegate: C = moveCamera, q0 = set a map listener, Y0 = setOnMarkerDragListener, j0 = setMyLocationEnabled, r = setMapType. */
    public class Delegate {
        public void C(e.e.a.c.e.b update) throws RemoteException {
            b((CameraUpdate) update.wrapped);
        }

        public void q0(j_2 listener) throws RemoteException {
            mapListener = listener;
        }

        public void Y0(k_2 listener) throws RemoteException {
            markerDragListener = listener;
        }

        public void j0(boolean enabled) throws RemoteException {
            myLocationEnabled = enabled;
        }

        public void r(int type) throws RemoteException {
            mapType = type;
        }
    }

    /** A map listener (which one the app means is not known); it has no callback. */
    public interface a {
    }

    /** OnMarkerDragListener: g = drag, h = drag end, e_2 = drag start. */
    public interface b_2 {
        void g(e.e.a.c.i.g.b marker);

        void h(e.e.a.c.i.g.b marker);

        void e_2(e.e.a.c.i.g.b marker);
    }
}
