package d.v;

import android.content.Context;

/** Stand-in for Volley.newRequestQueue(Context): a new, started queue on every call. */
public class a {
    public static e.a.c.o u(Context context) {
        return new e.a.c.o();
    }
}
