package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

/** Stand-in for Volley's StringRequest: form body from getParams(), text reply. */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> stringListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.stringListener = listener;
    }

    @Override
    public String parseNetworkResponse(byte[] data, String charset) throws Exception {
        // Volley reads text as ISO-8859-1 unless the reply names its charset.
        return new String(data, charset == null ? "ISO-8859-1" : charset);
    }

    @Override
    public void deliverResponse(String response) {
        // A null listener throws here; Volley's StringRequest skips delivery instead.
        stringListener.onResponse(response);
    }
}
