package e.a.c.v;

import com.android.volley.Response;

import e.a.c.n;

/** Stand-in for Volley's StringRequest under its obfuscated name: form body from p(), text reply. */
public class j_2 extends n<String> {
    private final Response.Listener<String> stringListener;

    public j_2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
        stringListener.onResponse(response);
    }
}
