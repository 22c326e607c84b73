package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/** Stand-in for AppCompat's AlertDialog under its real name; it shares d.b.c.h_2's implementation. */
public class AlertDialog extends d.b.c.h_2 {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends d.b.c.h_2.a {
        public Builder(Context context) {
            super(context);
        }

        public Builder setView(View view) {
            b(view);
            return this;
        }

        public AlertDialog create() {
            return a.apply(new AlertDialog(a.context));
        }
    }
}
