package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's CameraUpdate: a target and, when given, a zoom. */
public class CameraUpdate {
    public final LatLng target;
    public final Float zoom;

    public CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
