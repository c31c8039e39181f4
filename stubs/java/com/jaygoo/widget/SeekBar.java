// Stand-in for com.jaygoo.widget.SeekBar (RangeSeekBar library, served by no registry here): one
// thumb of a RangeSeekBar, drawn with the drawable set on it or as a plain circle.
package com.jaygoo.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * This stub offers only setThumbDrawableId among thumb settings; with no drawable set it paints a
 * white circle outlined grey, dark grey while pressed.
 */
public class SeekBar {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};

    private final RangeSeekBar rangeSeekBar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable thumb;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        thumb = ContextCompat.getDrawable(rangeSeekBar.getContext(), thumbDrawableId);
        rangeSeekBar.invalidate();
    }

    void draw(Canvas canvas, float x, float y, float radius, boolean pressed) {
        if (thumb != null) {
            thumb.setState(pressed ? PRESSED : NORMAL);
            thumb.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            thumb.draw(canvas);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(pressed ? Color.DKGRAY : Color.GRAY);
        canvas.drawCircle(x, y, radius, paint);
    }
}
