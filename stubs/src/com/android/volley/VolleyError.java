package com.android.volley;

/** Stand-in for Volley's VolleyError; every error the stand-in reports is one. */
public class VolleyError extends Exception {
    /**
     * Holds no networkResponse, unlike Volley's VolleyError.
     */
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
