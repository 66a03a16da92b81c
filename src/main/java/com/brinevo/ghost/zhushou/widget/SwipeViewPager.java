/*
 * Adds nothing to ViewPager beyond the constructor that layout inflation calls.
 */
package com.brinevo.ghost.zhushou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可滑动的ViewPager
 */
public class SwipeViewPager extends ViewPager {
    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
