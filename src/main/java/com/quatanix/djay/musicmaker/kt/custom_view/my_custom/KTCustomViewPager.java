/*
 * A ViewPager that the user cannot swipe, so its page changes only when code sets it.
 */
package com.quatanix.djay.musicmaker.kt.custom_view.my_custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class KTCustomViewPager extends ViewPager {
    public KTCustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returning false leaves every touch to the child views, so no page drag ever starts.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
