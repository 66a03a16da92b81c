/*
 * Wraps its children into rows. onMeasure and onLayout run the same walk over children that are
 * not GONE: x moves right by each width plus spacing, and a child that would pass the right edge
 * starts a new row below the tallest child so far. onMeasure reports the full given width and the
 * height of all rows; onLayout places children at their measured sizes. The two loops must stay in
 * step.
 */
package com.brinevo.ghost.zhushou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brinevo.ghost.zhushou.utils.ScreenUtil;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 */
public class WordWrapView extends ViewGroup {
    private int spacing;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = ScreenUtil.dip2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a child wider than the view alone on its row instead of
            // leaving an empty row. Example with width 100, spacing 8 and children 40 wide: they
            // sit at 0 and 48, and the third would end at 136, so it wraps to x 0.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize keeps the height within the parent's limit; no spacing is added below the
        // last row.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
