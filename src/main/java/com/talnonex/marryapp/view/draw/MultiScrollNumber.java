/*
 * Draws a string as a centred row of equal-width cells in which each digit rolls up from 0 to its
 * own value while the other characters stay still. setNumber stores the text, asks for a new
 * measure and starts a 2000 ms animator that moves progress from 0 to 1 and redraws on each frame.
 * onDraw clips to the row, so digits sliding in from below or out above are hidden.
 */
package com.talnonex.marryapp.view.draw;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A row of digits that roll up from 0 to the given number. Digit i takes colour i of the colours
 * set, the last colour repeating for the rest.
 */
public class MultiScrollNumber extends View {
    private String number = "";
    private int[] textColors = {Color.BLACK};
    private Interpolator interpolator;
    private Paint paint;
    /**
     * 1 means fully rolled, so each digit shows its own value.
     */
    private float progress = 1;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // This must run after the paint is created, because setTextSize writes to it.
        setTextSize(16);
    }

    /**
     * Size in sp.
     */
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        // Both measured sizes come from the paint's text size, so a new measure is needed.
        requestLayout();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setTextColors(int[] textColors) {
        this.textColors = textColors;
        invalidate();
    }

    public void setNumber(String number) {
        this.number = number;
        // The measured width depends on number.length().
        requestLayout();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        // With no interpolator set, the animator keeps its default timing curve.
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float digitWidth() {
        // Every character gets the width of "0", so a row of n characters is n times this.
        return paint.measureText("0");
    }

    private float digitHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this is the full line height from ascent to descent.
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 4 characters with "0" 20 px wide and no padding give 80 px, which
        // resolveSize then fits to the parent's spec.
        int width = (int) (digitWidth() * number.length()) + getPaddingLeft() + getPaddingRight();
        int height = (int) digitHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = digitWidth();
        float h = digitHeight();
        float left = (getWidth() - w * number.length()) / 2;
        float top = (getHeight() - h) / 2;
        // Subtracting the negative ascent puts the baseline |ascent| below the top of the cell.
        float baseline = top - paint.getFontMetrics().ascent;
        canvas.save();
        canvas.clipRect(left, top, left + w * number.length(), top + h);
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // The colour index is clamped, so with 2 colours, character 2 and every later one use
            // colour 1.
            paint.setColor(textColors[Math.min(i, textColors.length - 1)]);
            float x = left + w * i + w / 2;
            if (c < '0' || c > '9') {
                canvas.drawText(String.valueOf(c), x, baseline, paint);
                continue;
            }
            // The digit rolls through 0..target; the fraction slides the next digit up from below.
            float value = (c - '0') * progress;
            // For example, '7' at progress 0.5 gives value 3.5 and low 3, so "3" is drawn half a
            // line up and "4" half a line below. At progress 1, "7" sits in place and "8" falls
            // one line down, outside the clip.
            int low = (int) value;
            float shift = (value - low) * h;
            canvas.drawText(String.valueOf(low), x, baseline - shift, paint);
            // low reaches 9 only for '9' at full progress, so no "10" is drawn.
            if (low < 9) canvas.drawText(String.valueOf(low + 1), x, baseline + h - shift, paint);
        }
        canvas.restore();
    }
}
