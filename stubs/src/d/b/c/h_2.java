package d.b.c;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AppCompat's AlertDialog under its obfuscated name: a platform Dialog. */
public class h_2 extends Dialog {
    public h_2(Context context) {
        super(context);
    }

    /** resolveDialogTheme. */
    public static int c(Context context, int resId) {
        if (((resId >>> 24) & 0xFF) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    /** AlertDialog.Builder: b(view) = setView, a() = create. */
    public static class a {
        public final AlertParams a;

        public a(Context context) {
            this.a = new AlertParams(context);
        }

        public a b(View view) {
            a.view = view;
            return this;
        }

        public h_2 a() {
            return a.apply(new h_2(a.context));
        }
    }

    /** The builder's parameters; f = cancelable. */
    public static class AlertParams {
        public final Context context;
        public View view;
        public boolean f = true;

        public AlertParams(Context context) {
            this.context = context;
        }

        public <D extends Dialog> D apply(D dialog) {
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                dialog.setContentView(view);
            }
            dialog.setCancelable(f);
            return dialog;
        }
    }
}
