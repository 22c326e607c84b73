/*
 * Extends ViewPager so that swiping can be turned off at runtime. Both touch hooks pass events on
 * to ViewPager only while pagingEnabled is true.
 */
package com.albelio.dmsupermarket1.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

//Custom view for veto scrolling if needed
public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled=true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        // Returning false leaves the touch to child views and never starts a page drag; a
        // setPagingEnabled change applies from the next event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
