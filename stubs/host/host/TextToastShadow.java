package host;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, not the app: Robolectric's toasts carry no view, but on Android a text toast
 * of an app that targets SDK 29 or lower has one (a layout holding the text view), which the app
 * reads. This shadow gives it that view.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion <= 29) {
            LinearLayout layout = new LinearLayout(context);
            TextView message = new TextView(context);
            message.setText(text);
            layout.addView(message);
            toast.setView(layout);
        }
        return toast;
    }
}
