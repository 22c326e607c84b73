package com.android.volley;

/** Stand-in for Volley's Response: only its two callback interfaces are used. */
public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
