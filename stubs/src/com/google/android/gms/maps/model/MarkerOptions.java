package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK's MarkerOptions. */
public class MarkerOptions {
    public LatLng position;
    public boolean draggable;
    public String title;
}
