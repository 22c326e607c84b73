package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for androidx's DrawerLayout: the first child is the content, a child with a horizontal
 * layout_gravity is a drawer at that edge, resolved against the layout direction. Drawers snap
 * open and shut.
 */
public class DrawerLayout extends FrameLayout {
    private final Set<View> openDrawers = new HashSet<>();
    private DrawerListener drawerListener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (edgeOf(getChildAt(i)) != 0) {
                // Closed drawers are GONE here; DrawerLayout keeps them laid out off the edge and
                // INVISIBLE.
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    private int edgeOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawer(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (edge != 0 && edgeOf(getChildAt(i)) == edge) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.LEFT ? "LEFT" : "RIGHT"));
        }
        return drawer;
    }

    /**
     * Opens at once and calls onDrawerOpened right away; DrawerLayout animates by default and
     * reports slide and state changes first.
     */
    public void openDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (openDrawers.add(drawer)) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            if (drawerListener != null) {
                drawerListener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (openDrawers.remove(drawer)) {
            drawer.setVisibility(GONE);
            if (drawerListener != null) {
                drawerListener.onDrawerClosed(drawer);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && openDrawers.contains(drawer);
    }

    /**
     * Same as isDrawerOpen here; DrawerLayout also counts a partly shown drawer.
     */
    public boolean isDrawerVisible(int gravity) {
        return isDrawerOpen(gravity);
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
