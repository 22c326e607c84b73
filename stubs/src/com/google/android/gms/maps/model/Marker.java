package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for the Maps SDK's Marker. */
public class Marker {
    public final MarkerDelegate delegate;
    /**
     * Title and draggable are fixed at creation here, while the SDK's Marker lets both change
     * later.
     */
    public final String title;
    public final boolean draggable;
    private LatLng position;

    public Marker(String id, MarkerOptions options) {
        this.delegate = new MarkerDelegate(id);
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng newPosition) {
        position = newPosition;
    }

    public static class MarkerDelegate {
        private final String id;

        MarkerDelegate(String id) {
            this.id = id;
        }

        public String getId() throws RemoteException {
            return id;
        }
    }
}
