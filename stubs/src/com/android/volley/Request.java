package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for Volley's Request, with the fields the app sets as public ones. The queue sends
 * it.
 */
public abstract class Request<T> {
    /**
     * Public fields stand in for Volley's setShouldCache, setRetryPolicy and setTag setters.
     */
    public boolean mShouldCache = true;
    public DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    public Object mTag;

    private final int requestMethod;
    private final String requestUrl;
    private final Response.ErrorListener requestErrorListener;
    private volatile boolean requestCancelled;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.requestMethod = method;
        this.requestUrl = url;
        this.requestErrorListener = errorListener;
    }

    public Map<String, String> getParams() {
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

    /** The form encoding of getParams(); a null value fails the request as in Volley. */
    public byte[] getBody() throws UnsupportedEncodingException {
        Map<String, String> params = getParams();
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
