/*
 * Draws one of three simple icons chosen by type: a back chevron on a circular backdrop, three
 * dots on a circular backdrop, or a filled upward triangle. The style values are read from the
 * DrawView styleable at construction, and the drawing uses the raw measure-spec sizes. Any other
 * type, including the default 0, draws nothing.
 */
package com.talnonex.marryapp.view.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ToolUtils;

public class DrawView extends View {

    public static final int BACK_BTN = 1;
    public static final int DOT_BTN = 2;
    public static final int TOP_TRIANGLE = 3;
    /**
     * Picks the shape drawn in onDraw; only the three constants above draw anything.
     */
    private int type = 0;
    /**
     * Line width in pixels for the chevron, and the radius in pixels of each dot.
     */
    private int strokeWidth = 8;
    private int width, height;
    private int backgroundColor;
    private int textColor;
    private Paint paint;
    /**
     * Padding is copied once in init, and only these copies are used when drawing.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the spec mode, so wrap_content gets the full size the
        // parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec); // 获取宽度
        height = MeasureSpec.getSize(heightMeasureSpec);// 获取高度

        setMeasuredDimension(width, height);
    }

    public DrawView(Context context) {
        super(context);
        init(null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        if (attrs != null) {
            // Attributes are read by styleable index: 3 is type, 0 is stroke width, 1 is the
            // backdrop color and 2 is the foreground color.
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.DrawView);
            type = t.getInteger(3, 0);
            strokeWidth = t.getInteger(0, 8);
            // The default backdrop is black at alpha 27 of 255, and the default foreground is
            // opaque white.
            backgroundColor = t.getColor(1, Color.argb(27, 0, 0, 0));
            textColor = t.getColor(2, 0xffffffff);
            t.recycle();
        }
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (type == BACK_BTN) {
            drawBack(canvas);
        } else if (type == DOT_BTN) {
            drawDot(canvas);
        } else if (type == TOP_TRIANGLE) {
            drawTopTriangle(canvas);
        }
    }

    /**
     * Fills a triangle with its apex at the top center and its base along the bottom edge, using
     * the foreground color.
     */
    private void drawTopTriangle(Canvas canvas) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);

        Path p = new Path();
        p.moveTo(width / 2, 0);
        p.lineTo(0, height);
        p.lineTo(width, height);
        p.lineTo(width / 2, 0);
        canvas.drawPath(p, paint);
        // Outlines only the two slanted edges in the color parsed from the hex string, leaving the
        // base unoutlined. The paint keeps its default stroke width here, so these are thin lines.
        int[] i = ToolUtils.hexArgb2Decimal("#FFF1F1F1");
        paint.setARGB(i[0], i[1], i[2], i[3]);
        canvas.drawLine(width / 2, 0, 0, height, paint);
        canvas.drawLine(width / 2, 0, width, height, paint);
    }

    /**
     * Draws a backdrop circle of radius width/2, then three foreground dots of radius strokeWidth
     * on the vertical center. For example, with width 60 and paddings of 15, the dots sit at x 15,
     * 30 and 45.
     */
    private void drawDot(Canvas canvas) {
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(backgroundColor);
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);


        paint.setColor(textColor);

        float startX = paddingLeft;
        float startY = height / 2;

        float endX = width - paddingRight;
        float endY = startY;

        canvas.drawCircle(startX, startY, strokeWidth, paint);
        canvas.drawCircle(startX + (endX - startX) / 2, startY, strokeWidth, paint);
        canvas.drawCircle(endX, endY, strokeWidth, paint);
    }


    /**
     * Draws a backdrop circle, then a left-pointing chevron from the top-right padding corner to
     * the left middle and on to the bottom-right padding corner.
     */
    private void drawBack(Canvas canvas) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);


        paint.setColor(textColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(width - paddingRight, paddingTop, paddingLeft, height / 2, paint);
        canvas.drawLine(paddingLeft, height / 2, width - paddingRight, height - paddingBottom, paint);
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Overrides View's method without calling super, so the color feeds only the circle backdrop
     * and the view's own background is left unchanged.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


}
