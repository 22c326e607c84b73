package e.a.c;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Stand-in for Volley's Response under its obfuscated name; its listeners are the real ones. */
public class p {
    /** Response.Listener: a(T) receives the parsed reply. */
    public interface b<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    /** Response.ErrorListener: a(t) receives the error. */
    public interface a extends Response.ErrorListener {
        void a(t error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a((t) error);
        }
    }
}
