package com.google.android.gms.maps;

/** Stand-in for the Maps SDK's binder wrapper of a marker drag listener. */
public class MarkerDragListenerWrapper {
    public final GoogleMap.OnMarkerDragListener listener;

    public MarkerDragListenerWrapper(GoogleMap.OnMarkerDragListener listener) {
        this.listener = listener;
    }
}
