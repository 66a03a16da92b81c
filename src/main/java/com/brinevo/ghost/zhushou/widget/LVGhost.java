/*
 * Draws a grey anti-aliased circle centered in the view, with a radius of half the smaller side: a
 * 200 by 100 view gets radius 50 at (100, 50).
 */
package com.brinevo.ghost.zhushou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中: a grey circle filling the view.
 */
public class LVGhost extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LVGhost(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
