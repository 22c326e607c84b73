package e.a.c;

/** Stand-in for Volley's DefaultRetryPolicy: timeout in ms (0 = none), retries, backoff. */
public class e_2 {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public e_2(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
