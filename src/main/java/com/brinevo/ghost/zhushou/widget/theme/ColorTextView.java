/*
 * A plain TextView subclass with only the constructor that layout inflation calls.
 */
package com.brinevo.ghost.zhushou.widget.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题文字
 */
public class ColorTextView extends TextView {
    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
