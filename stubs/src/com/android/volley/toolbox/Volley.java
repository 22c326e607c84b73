package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Stand-in for Volley's toolbox entry: newRequestQueue gives a new, started queue on every call. */
public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        // Ignores context, which Volley uses for its cache directory.
        return new RequestQueue();
    }
}
