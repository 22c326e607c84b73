package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's CameraUpdateFactory: its factory delegate and newLatLngZoom. */
public class CameraUpdateFactory {
    public static ICameraUpdateFactoryDelegate delegate = target -> new IObjectWrapper(new CameraUpdate(target, null));

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        // Builds the update directly, while the SDK's factory fails until the maps library is
        // initialized.
        return new CameraUpdate(target, zoom);
    }
}
