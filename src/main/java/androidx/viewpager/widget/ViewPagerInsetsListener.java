/*
 * Merges window insets for a pager. The pager's default handling runs first, and then every child
 * is offered that result. The pager reports, for each side, only the inset that every child left
 * unconsumed. The scratch Rect is the only state kept between calls.
 */
package androidx.viewpager.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Holds the four running minimums. All four values are overwritten before they are read, so
     * nothing carries over from an earlier call.
     */
    public final Rect mTempRect;
    /**
     * The pager whose children are visited. Its child count and its children are read afresh on
     * every call.
     */
    public final ViewPager mPager;

    /**
     * The Rect is reused across calls, so each call overwrites the previous result before it is
     * returned.
     */
    public ViewPagerInsetsListener(ViewPager pager) {
        this.mPager = pager;
        this.mTempRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Children receive this result, not the raw insets, so anything the pager's own handling
        // consumed is never offered to them.
        WindowInsetsCompat defInsets = ViewCompat.onApplyWindowInsets(v, insets);
        // If isConsumed() is true, the default result is returned unchanged and children are not
        // visited.
        if (defInsets.isConsumed()) {
            return defInsets;
        }

        Rect paddingRect = this.mTempRect;
        // The system window insets give the starting left, top, right and bottom values. With no
        // children, these values are returned as they are.
        paddingRect.left = defInsets.getSystemWindowInsetLeft();
        paddingRect.top = defInsets.getSystemWindowInsetTop();
        paddingRect.right = defInsets.getSystemWindowInsetRight();
        paddingRect.bottom = defInsets.getSystemWindowInsetBottom();
        // Keep the smallest inset on each side over all children
        int count = this.mPager.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets the parent's insets. For example, a parent left of 48 with children
            // returning 48 and 0 gives left 0.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.mPager.getChildAt(i), defInsets);
            paddingRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), paddingRect.left);
            paddingRect.top = Math.min(childInsets.getSystemWindowInsetTop(), paddingRect.top);
            paddingRect.right = Math.min(childInsets.getSystemWindowInsetRight(), paddingRect.right);
            paddingRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), paddingRect.bottom);
        }
        // Returns the default result with only its system window insets replaced by the minimums.
        // A pager whose every child consumed the left side therefore reports a left inset of 0.
        return defInsets.replaceSystemWindowInsets(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
    }
}
