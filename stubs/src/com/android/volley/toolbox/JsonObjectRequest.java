package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/** Stand-in for Volley's JsonObjectRequest JSON body, JSON object reply. */
public class JsonObjectRequest extends Request<JSONObject> {
    private final JSONObject jsonBody;
    private final Response.Listener<JSONObject> jsonListener;

    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.jsonBody = body;
        this.jsonListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws java.io.UnsupportedEncodingException {
        return jsonBody == null ? null : jsonBody.toString().getBytes("UTF-8");
    }

    @Override
    public JSONObject parseNetworkResponse(byte[] data, String charset) throws Exception {
        return new JSONObject(new String(data, charset == null ? "UTF-8" : charset));
    }

    @Override
    public void deliverResponse(JSONObject response) {
        // A null listener throws here; Volley's JsonRequest skips delivery instead.
        jsonListener.onResponse(response);
    }
}
