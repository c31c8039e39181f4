/*
 * Image view that clips its drawing to a rectangle with rounded corners of a fixed 30-pixel size,
 * using the dimensions recorded at the last layout.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {

    /**
     * Raw pixels, not density-scaled, so the corners look smaller on denser screens.
     */
    private float circleWidth = 30;
    private float width;
    private float height;

    public RoundImageView(Context context) {
        super(context);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Views with either side of 30 px or less draw without clipping.
        if (width > circleWidth && height > circleWidth) {
            Path path = new Path();
            // The outline runs clockwise from the top edge, and each quadTo uses the true corner
            // as its control point. For example, on a 200×100 view the top-right curve goes from
            // (170,0) to (200,30), bent toward (200,0).
            path.moveTo(circleWidth, 0);
            path.lineTo(width - circleWidth, 0);
            path.quadTo(width, 0, width, circleWidth);
            path.lineTo(width, height - circleWidth);
            path.quadTo(width, height, width - circleWidth, height);
            path.lineTo(circleWidth, height);
            path.quadTo(0, height, 0, height - circleWidth);
            path.lineTo(0, circleWidth);
            path.quadTo(0, 0, circleWidth, 0);
            canvas.clipPath(path);
        }

        // The clip is applied before the image draws, so the image takes the rounded outline.
        super.onDraw(canvas);
    }
}
