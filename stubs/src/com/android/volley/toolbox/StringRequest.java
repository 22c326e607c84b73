package com.android.volley.toolbox;

import com.android.volley.Response;

import java.util.Map;

/** Stand-in for Volley's StringRequest under its real name; getParams() builds the form body. */
public class StringRequest extends e.a.c.v.j_2 {
    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> p() {
        return getParams();
    }
}
