package com.google.android.gms.maps;

/** Stand-in for the Maps SDK's binder wrapper of a GoogleMap.MapListener. */
public class MapListenerWrapper {
    public final GoogleMap.MapListener listener;

    public MapListenerWrapper(GoogleMap.MapListener listener) {
        this.listener = listener;
    }
}
