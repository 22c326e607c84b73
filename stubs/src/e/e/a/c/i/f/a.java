package e.e.a.c.i.f;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's ICameraUpdateFactoryDelegate under its obfuscated name: d1 = newLatLng. */
public interface a {
    e.e.a.c.e.b d1(LatLng target) throws RemoteException;
}
