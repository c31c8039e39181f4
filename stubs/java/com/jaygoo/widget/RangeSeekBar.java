// Stand-in for com.jaygoo.widget.RangeSeekBar (served by no registry here): a seek bar over
// [min, max] with a left and a right thumb, or one thumb. setValue(float) puts it in one-thumb mode
// (only the left value moves), setValue(float, float) in two-thumb mode. The third argument of
// setRange is the smallest distance kept between the two thumbs. Every value change, by code or by
// a drag, is reported to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final SeekBar rightSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0;
    private float max = 100;
    private float minInterval = 0;
    private float leftValue = 0;
    private float rightValue = 100;
    private boolean single;
    private CharSequence[] tickMarkTextArray;
    private OnRangeChangedListener onRangeChangedListener;
    /** the thumb being dragged: null when none */
    private Boolean trackingLeft;

    /**
     * Only View's own attributes are read from attrs; the library's mode, range and styling
     * attributes are ignored.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0);
    }

    /**
     * The library throws IllegalArgumentException when max is not above min or the interval does
     * not fit the range; this stub checks none of its arguments.
     */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        leftValue = clamp(leftValue);
        rightValue = clamp(rightValue);
        invalidate();
    }

    /**
     * The library takes one-thumb or two-thumb mode from its mode setting, but here the setValue
     * overload called chooses it, so this call switches the bar to one thumb.
     */
    public void setValue(float value) {
        single = true;
        leftValue = clamp(value);
        changed(false);
    }

    public void setValue(float leftValue, float rightValue) {
        single = false;
        this.leftValue = clamp(leftValue);
        this.rightValue = Math.min(max, Math.max(clamp(rightValue), this.leftValue + minInterval));
        this.leftValue = Math.min(this.leftValue, this.rightValue - minInterval);
        changed(false);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    /** Labels drawn under the track, spread evenly from min to max; null draws none. */
    public void setTickMarkTextArray(CharSequence[] tickMarkTextArray) {
        this.tickMarkTextArray = tickMarkTextArray;
        requestLayout();
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void changed(boolean isFromUser) {
        invalidate();
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, leftValue, rightValue, isFromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float span = max - min;
        return trackStart() + (span == 0 ? 0 : (value - min) / span) * (trackEnd() - trackStart());
    }

    private float valueAt(float x) {
        float width = trackEnd() - trackStart();
        return clamp(min + (width <= 0 ? 0 : (x - trackStart()) / width) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = thumbRadius * 2 + getPaddingTop() + getPaddingBottom();
        if (tickMarkTextArray != null) {
            height += paint.getTextSize() * 2;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + thumbRadius;
        paint.setStrokeWidth(thumbRadius / 4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(Color.rgb(0xFF, 0x66, 0x99));
        canvas.drawLine(xOf(single ? min : leftValue), y, xOf(single ? leftValue : rightValue), y, paint);
        if (tickMarkTextArray != null) {
            paint.setColor(Color.GRAY);
            int count = tickMarkTextArray.length;
            for (int i = 0; i < count; i++) {
                float x = count == 1 ? trackStart() : trackStart() + i * (trackEnd() - trackStart()) / (count - 1);
                CharSequence text = tickMarkTextArray[i];
                canvas.drawText(text, 0, text.length(), x, y + thumbRadius + paint.getTextSize() * 1.5f, paint);
            }
        }
        if (!single) {
            rightSeekBar.draw(canvas, xOf(rightValue), y, thumbRadius, Boolean.FALSE.equals(trackingLeft));
        }
        leftSeekBar.draw(canvas, xOf(leftValue), y, thumbRadius, Boolean.TRUE.equals(trackingLeft));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb is taken; past the right thumb it is always the right one
                trackingLeft = single || (x < xOf(rightValue) && Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue)));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, trackingLeft);
                }
                drag(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (trackingLeft != null) {
                    drag(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (trackingLeft != null) {
                    boolean isLeft = trackingLeft;
                    trackingLeft = null;
                    invalidate();
                    if (onRangeChangedListener != null) {
                        onRangeChangedListener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void drag(float x) {
        float value = valueAt(x);
        if (single) {
            leftValue = value;
        } else if (trackingLeft) {
            leftValue = Math.max(min, Math.min(value, rightValue - minInterval));
        } else {
            rightValue = Math.min(max, Math.max(value, leftValue + minInterval));
        }
        changed(true);
    }
}
