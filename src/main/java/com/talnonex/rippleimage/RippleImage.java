/*
 * Draws an image with an optional translucent veil that can hold centred text and have a circular
 * hole cut in its middle. setMask shows the veil with text, animation() grows the hole from
 * nothing to the corners over 500 ms and then calls clearMask, and clearMask removes the veil.
 * onDraw reads type, maskText and radius, so each of these methods sets them and then calls
 * invalidate.
 */
package com.talnonex.rippleimage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Image with an upload-progress mask: setMask shows a dark veil with the percentage text;
 * animation() then opens the veil from the centre as a growing circle, clearMask drops it at once.
 * getType() is 1 while a mask is shown and 0 otherwise.
 */
public class RippleImage extends AppCompatImageView {
    /**
     * onDraw paints the veil only while this is 1.
     */
    private int type;
    private String maskText;
    private float radius;
    private Paint maskPaint, textPaint;
    private Path path = new Path();
    private ValueAnimator animator;

    public RippleImage(Context context) {
        this(context, null);
    }

    public RippleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour string is parsed into four values, passed to setARGB as alpha, red, green and
        // blue.
        int[] argb = Utils.hexArgb2Decimal("#99000000");
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setARGB(argb[0], argb[1], argb[2], argb[3]);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setMask(String percentText) {
        if (animator != null) {
            // cancel() also fires onAnimationEnd, which calls clearMask. Cancelling before the
            // fields below are set keeps that call from wiping out the new mask.
            animator.cancel();
            animator = null;
        }
        type = 1;
        maskText = percentText;
        radius = 0;
        invalidate();
    }

    public int getType() {
        return type;
    }

    public void animation() {
        maskText = null;
        // Half the diagonal reaches the corners from the centre; for example, 300×400 gives hypot
        // 500 and radius 250. The size is read when this is called, so the view needs to be laid
        // out by then.
        animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()) / 2);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clearMask();
            }
        });
        animator.start();
    }

    public void clearMask() {
        type = 0;
        maskText = null;
        radius = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == 0) return;
        path.reset();
        // Under EVEN_ODD, the area inside both the rectangle and the circle is left unfilled,
        // which makes the circle a hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (radius > 0) path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        if (maskText != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // This baseline centres the glyphs vertically. For example, ascent -30 and descent 8
            // put the baseline 11 px below the middle.
            canvas.drawText(maskText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
