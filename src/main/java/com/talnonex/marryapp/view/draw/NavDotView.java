/*
 * Draws a horizontal row of filled circles where the circle at the current index uses the active
 * color and the rest use the inactive color. Radius, gap and both colors come from XML attributes
 * in init. setDotNumber then resizes the view to fit the row exactly, and setIndex repaints with a
 * new highlight. setDotNumber needs layout params to be set already, because setLayout edits them
 * in place.
 */
package com.talnonex.marryapp.view.draw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.Log;

/**
 * 导航小圆点
 *
 */
public class NavDotView extends View {
    private int index = 0;
    private Paint paint;
    private int dotNumber;
    private float radius;
    private int inactiveColor;
    private int activeColor;
    private float gap;

    public NavDotView(Context context) {
        this(context, null);
    }

    public NavDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.NavDotView);
        // Styleable positions 0 to 3 hold the active color, gap, inactive color and radius. Both
        // size defaults are 5dp converted to pixels and truncated to an int.
        radius = typedArray.getDimension(3, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources()
                .getDisplayMetrics())));
        inactiveColor = typedArray.getColor(2, Color.parseColor("#817C78"));
        activeColor = typedArray.getColor(0, Color.WHITE);
        gap = typedArray.getDimension(1, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources()
                .getDisplayMetrics())));
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2;
        Log.e("TTTTTA", getHeight() + " " + getWidth());
        for (int i = 0; i < dotNumber; i++) {
            // Centers sit one gap plus one diameter apart: with radius 5 and gap 5 they fall at 5,
            // 20 and 35.
            float x = i * gap + (radius * (i * 2 + 1));
            if (index == i) {
                paint.setColor(activeColor);
            } else paint.setColor(inactiveColor);
            canvas.drawCircle(x, cy, radius, paint);
            Log.e("TTTTTA", x + " " + cy);
        }
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setDotNumber(int dotNumber) {
        this.dotNumber = dotNumber;
        setLayout();
    }

    private void setLayout() {
        // Uses the same spacing as onDraw: three dots of radius 5 with gap 5 give 2*5 + 30 = 40,
        // which is the right edge of the last circle.
        int width = (int) ((dotNumber - 1) * gap + radius * dotNumber * 2);
        int height = (int) (radius * 2);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;

        setLayoutParams(params);
        invalidate();
    }
}
