package e.a.c;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for Volley's Request under its obfuscated name. Public fields as the app uses them:
 * l = should cache, o = retry policy, q = tag; p() = getParams(). The queue (o) sends it.
 */
public abstract class n<T> {
    public boolean l = true;
    public e_2 o = new e_2(2500, 1, 1f);
    public Object q;

    private final int requestMethod;
    private final String requestUrl;
    private final Response.ErrorListener requestErrorListener;
    private volatile boolean requestCancelled;

    protected n(int method, String url, Response.ErrorListener errorListener) {
        this.requestMethod = method;
        this.requestUrl = url;
        this.requestErrorListener = errorListener;
    }

    public Map<String, String> p() {
        return null;
    }

    public int getMethod() {
        return requestMethod;
    }

    public String getUrl() {
        return requestUrl;
    }

    public void cancel() {
        requestCancelled = true;
    }

    public boolean isCanceled() {
        return requestCancelled;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The form encoding of p(); a null value fails the request as in Volley. */
    public byte[] getBody() throws UnsupportedEncodingException {
        Map<String, String> params = p();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new IllegalArgumentException("Request#getParams() returned a map containing a null value for key '" + entry.getKey() + "'.");
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
        }
        return body.toString().getBytes("UTF-8");
    }

    /** Turns the reply body into the result type; a failure is a parse error. */
    public abstract T parseNetworkResponse(byte[] data, String charset) throws Exception;

    public abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (requestErrorListener != null) {
            requestErrorListener.onErrorResponse(error);
        }
    }
}
