/*
 * Draws a staircase of white horizontal strokes, 6dp thick, for current out of total.
 * setCurrentAndToTal stores the two values and repaints. onDraw splits the width and height by
 * total and draws current lines, each lower line shorter than the one above it.
 */
package com.talnonex.marryapp.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talnonex.marryapp.util.ToolUtils;

public class VolumeView extends View {
    private int current;
    private int lineWidth, total;
    private Paint mPaint;
    private int ascent;

    public VolumeView(Context context) {
        super(context);
        init();
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, ToolUtils.getMetrics());
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setAntiAlias(true);

        // The font ascent is negative, so this is the positive space kept free above the top line,
        // sized by the paint's default text size.
        ascent = (int) -mPaint.getFontMetrics().ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth, viewHeight;
        int perWidth, perHeight, h;
        if (total > 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight() - lineWidth - ascent;

            perWidth = viewWidth / total;
            perHeight = total > 1 ? viewHeight / (total - 1) : 0;

            for (int i = 0; i < current; i++) {
                h = (total - i - 1) * perHeight + ascent;
                canvas.drawLine(0, h, perWidth * (i + 1), (total - i - 1) * perHeight + ascent,
                        mPaint);
            }
        }
    }

    public void setCurrentAndToTal(int current, int total) {
        // Zero or negative arguments are ignored and the old values stay; current is capped at
        // total.
        if (current > 0 && total > 0) {
            this.current = current > total ? total : current;
            this.total = total;
            invalidate();
        }
    }
}
