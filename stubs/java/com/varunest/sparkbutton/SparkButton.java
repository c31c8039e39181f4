// Stand-in for com.varunest.sparkbutton.SparkButton (served by no registry here): a heart that is
// filled when checked and outlined when not; playAnimation() makes it pop from small to full size.
// Clicks go to the listener set with setOnClickListener; the checked state is set by the caller.
package com.varunest.sparkbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class SparkButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void playAnimation() {
        animate().cancel();
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator(3f)).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - paint.getStrokeWidth() * 2;
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        heart.reset();
        heart.moveTo(left + size / 2, top + size * 0.95f);
        heart.cubicTo(left - size * 0.2f, top + size * 0.45f, left + size * 0.15f, top - size * 0.15f, left + size / 2, top + size * 0.25f);
        heart.cubicTo(left + size * 0.85f, top - size * 0.15f, left + size * 1.2f, top + size * 0.45f, left + size / 2, top + size * 0.95f);
        heart.close();
        paint.setColor(checked ? Color.rgb(0xFF, 0x44, 0x66) : Color.GRAY);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
