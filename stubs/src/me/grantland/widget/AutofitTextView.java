package me.grantland.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for AutofitTextView (me.grantland:autofittextview): a plain TextView. */
public class AutofitTextView extends TextView {
    /**
     * Text size never shrinks to fit here, unlike the library's view.
     */
    public AutofitTextView(Context context) {
        super(context);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
