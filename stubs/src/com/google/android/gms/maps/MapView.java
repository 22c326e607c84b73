package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

/**
 * Plain stand-in for the Maps SDK's MapView (a renderer, not rebuilt): it draws nothing and hands
 * one GoogleMap that keeps its markers and camera.
 */
public class MapView extends FrameLayout {
    public final DeferredLifecycleHelper lifecycleHelper = new DeferredLifecycleHelper();
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedState) {
        lifecycleHelper.runOnDelegateReady(savedState, null);
    }

    /**
     * There is no main-thread check here, unlike the SDK's getMapAsync, which throws when called
     * off the main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * Empty here; the SDK's MapView forwards this call to the map.
     */
    public void onLowMemory() {
    }

    public void onPause() {
        lifecycleHelper.popDeferredState(4);
    }

    public void onStop() {
        lifecycleHelper.popDeferredState(3);
    }

    /** The map's lifecycle delegate. */
    public static class MapLifecycleDelegate implements LifecycleDelegate {
        public final ViewDelegate mapViewDelegate = new ViewDelegate();
    }

    public static class ViewDelegate {
        public void onDestroy() throws RemoteException {
        }
    }
}
