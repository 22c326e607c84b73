package com.android.volley;

/** Stand-in for Volley's VolleyError under its real name; every error the stand-in reports is one. */
public class VolleyError extends e.a.c.t {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
