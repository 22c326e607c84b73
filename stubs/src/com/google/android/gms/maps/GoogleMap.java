package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Maps SDK's GoogleMap: it keeps what it is given.
 */
public class GoogleMap {
    public final Delegate delegate = new Delegate();
    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public int mapType = 1;
    public boolean myLocationEnabled;
    public MapListenerWrapper mapListener;
    public MarkerDragListenerWrapper markerDragListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markers.size(), options);
        markers.add(marker);
        return marker;
    }

    /**
     * Moves the camera at once and keeps the old zoom when none is given, where the SDK animates
     * the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    /** The map delegate. */
    public class Delegate {
        public void moveCamera(IObjectWrapper update) throws RemoteException {
            animateCamera((CameraUpdate) update.wrapped);
        }

        public void setMapListener(MapListenerWrapper listener) throws RemoteException {
            mapListener = listener;
        }

        public void setOnMarkerDragListener(MarkerDragListenerWrapper listener) throws RemoteException {
            markerDragListener = listener;
        }

        public void setMyLocationEnabled(boolean enabled) throws RemoteException {
            myLocationEnabled = enabled;
        }

        public void setMapType(int type) throws RemoteException {
            mapType = type;
        }
    }

    /** A map listener (which one the app means is not known); it has no callback. */
    public interface MapListener {
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }
}
