package e.a.c.v;

import com.android.volley.Response;

import e.a.c.n;

import org.json.JSONObject;

/** Stand-in for Volley's JsonObjectRequest under its obfuscated name: JSON body, JSON object reply. */
public class g_2 extends n<JSONObject> {
    private final JSONObject jsonBody;
    private final Response.Listener<JSONObject> jsonListener;

    public g_2(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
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
        jsonListener.onResponse(response);
    }
}
