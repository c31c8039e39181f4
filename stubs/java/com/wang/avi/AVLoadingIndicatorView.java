// Stand-in for AVLoadingIndicatorView (com.wang.avi, served by no registry here): a loading view
// drawing three dots, one lit in turn while it is shown; shows and hides at once or with a fade.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long STEP = 300;
    private static final long FADE = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the attributes read by View itself are used: this stub always draws the same three
     * dots, whereas the library draws the indicator style and colour named in the layout.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothToShow() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE).start();
    }

    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(FADE).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setAlpha(1f);
            }
        }).start();
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
        setAlpha(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lit = (int) (SystemClock.uptimeMillis() / STEP % 3);
        float cell = getWidth() / 3f;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == lit ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP);
        }
    }
}
