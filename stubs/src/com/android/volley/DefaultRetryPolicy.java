package com.android.volley;

/** Stand-in for Volley's DefaultRetryPolicy: timeout in ms (0 = none), retries, backoff. */
public class DefaultRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    /**
     * Only stores the values; Volley's class also carries the retry and backoff logic.
     */
    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
