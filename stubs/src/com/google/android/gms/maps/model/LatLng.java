package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK's LatLng (obfuscated fields): d = latitude, e_3 = longitude. */
public class LatLng {
    public final double d;
    public final double e_3;

    public LatLng(double latitude, double longitude) {
        this.d = latitude;
        this.e_3 = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + d + "," + e_3 + ")";
    }
}
