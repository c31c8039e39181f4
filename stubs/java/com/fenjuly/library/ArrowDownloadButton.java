// Stand-in for com.fenjuly.library.ArrowDownloadButton (served by no registry here): a round
// button showing a down arrow while idle; after startAnimating() it shows the progress (0 to 100,
// larger values draw as full) as an arc with the percentage in the middle. reset() makes it idle.
package com.fenjuly.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArrowDownloadButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean animating;
    private float progress;

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(4 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The library animates the arrow into the progress circle; this stub has no animation and
     * simply switches to drawing the arc and percentage on the next redraw.
     */
    public void startAnimating() {
        animating = true;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.WHITE);
        if (!animating) {
            canvas.drawLine(cx, cy - radius / 2, cx, cy + radius / 2, paint);
            canvas.drawLine(cx - radius / 3, cy + radius / 6, cx, cy + radius / 2, paint);
            canvas.drawLine(cx + radius / 3, cy + radius / 6, cx, cy + radius / 2, paint);
            return;
        }
        float percent = Math.max(0, Math.min(100, progress));
        canvas.drawArc(oval, -90, percent * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText((int) percent + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
