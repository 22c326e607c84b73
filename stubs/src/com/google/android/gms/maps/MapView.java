package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the Maps SDK's MapView (a renderer, not rebuilt): it draws nothing and hands
 * one GoogleMap (e.e.a.c.i.b) that keeps its markers and camera. b = onCreate, a = getMapAsync,
 * c = onLowMemory, d() = onPause, e = onStop, field d = the lifecycle helper.
 */
public class MapView extends FrameLayout {
    public final e.e.a.c.e.a d = new e.e.a.c.e.a();
    private final e.e.a.c.i.b map = new e.e.a.c.i.b();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(Bundle savedState) {
        d.c(savedState, null);
    }

    public void a(final e.e.a.c.i.d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.q(map));
    }

    public void c() {
    }

    public void d() {
        d.b(4);
    }

    public void e() {
        d.b(3);
    }

    /** The map's lifecycle delegate; b = the map view delegate. */
    public static class a implements e.e.a.c.e.c_2 {
        public final ViewDelegate b = new ViewDelegate();
    }

    public static class ViewDelegate {
        public void p() throws RemoteException {
        }
    }
}
