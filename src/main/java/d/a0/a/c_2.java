package d.a0.a;

import android.graphics.Rect;
import android.view.View;

import d.i.j.j_2;
import d.i.j.l;
import d.i.j.u;

public class c_2 implements j_2 {
    public final Rect a;
    public final b b;

    /**
     * The Rect is reused across calls, so each call overwrites the previous result before it is
     * returned.
     */
    public c_2(b pager) {
        this.b = pager;
        this.a = new Rect();
    }

    @Override
    public u a(View v, u insets) {
        u defInsets = l.n(v, insets);
        // If g() is true, the default result is returned unchanged and children are not visited.
        if (defInsets.g()) {
            return defInsets;
        }

        Rect paddingRect = this.a;
        // b(), d(), c() and a() give the starting left, top, right and bottom values. With no
        // children, these values are returned as they are.
        paddingRect.left = defInsets.b();
        paddingRect.top = defInsets.d();
        paddingRect.right = defInsets.c();
        paddingRect.bottom = defInsets.a();
        // Keep the smallest inset on each side over all children
        int count = this.b.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets the parent's insets. For example, a parent left of 48 with children
            // returning 48 and 0 gives left 0.
            u childInsets = l.e(this.b.getChildAt(i), defInsets);
            paddingRect.left = Math.min(childInsets.b(), paddingRect.left);
            paddingRect.top = Math.min(childInsets.d(), paddingRect.top);
            paddingRect.right = Math.min(childInsets.c(), paddingRect.right);
            paddingRect.bottom = Math.min(childInsets.a(), paddingRect.bottom);
        }
        return defInsets.h(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
    }
}
