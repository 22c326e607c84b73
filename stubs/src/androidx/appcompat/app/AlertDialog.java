package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AppCompat's AlertDialog: a platform Dialog. */
public class AlertDialog extends Dialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static int resolveDialogTheme(Context context, int resId) {
        if (((resId >>> 24) & 0xFF) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        // Falls back to the platform android:alertDialogTheme, not AppCompat's own attribute.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    public static class Builder {
        public final AlertParams P;

        public Builder(Context context) {
            this.P = new AlertParams(context);
        }

        public Builder setView(View view) {
            P.view = view;
            return this;
        }

        public AlertDialog create() {
            return P.apply(new AlertDialog(P.context));
        }
    }

    /** The builder's parameters. */
    public static class AlertParams {
        public final Context context;
        public View view;
        public boolean mCancelable = true;

        public AlertParams(Context context) {
            this.context = context;
        }

        public <D extends Dialog> D apply(D dialog) {
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The view is the dialog's whole content, without AppCompat's alert layout around
                // it.
                dialog.setContentView(view);
            }
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }
}
