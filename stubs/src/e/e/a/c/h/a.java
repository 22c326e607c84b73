package e.e.a.c.h;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import e.e.a.c.m.f0;
import e.e.a.c.m.i_2;

/**
 * Plain stand-in for the fused location client (a device service, not rebuilt): d() =
 * getLastLocation, read from the platform's location manager (GPS, then network).
 */
public class a {
    private final Activity activity;

    public a(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("MissingPermission")
    public i_2<Location> d() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return f0.forResult(location);
    }
}
