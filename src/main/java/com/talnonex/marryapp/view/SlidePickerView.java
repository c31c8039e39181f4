/*
 * A vertical wheel that draws the rows of a list around the current index, fading and shrinking
 * them with distance from the centre. Touch moves change offset, and each half row of travel
 * shifts curIndex, which is reported through onScrollChanged. Release sets offset back to 0 and
 * reports onScrollFinished. setDataList and moveTo set the index from code without calling the
 * listener.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talnonex.marryapp.util.ToolUtils;

import java.util.List;

/**
 * Wheel picker over the caller's own list. The list is kept by reference, so a caller may clear
 * and refill it and then call invalidate(). Dragging moves the wheel; on release it settles on the
 * nearest row and reports onScrollFinished with that index.
 */
public class SlidePickerView extends View {
    private List<String> list;
    /**
     * The index may go past the end of a list that has shrunk. getCurIndex clamps it when it is
     * read.
     */
    private int curIndex;
    /**
     * The pixel shift of the rows from their resting place. Outside a drag it is 0, and during a
     * move it stays within half a row either way.
     */
    private float offset;
    private float lastY;
    private int itemHeight;
    private Paint paint;
    private OnScrollChangedListener listener;

    public SlidePickerView(Context context) {
        this(context, null);
    }

    public SlidePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the row pitch for drawing, touch handling and the default height.
        itemHeight = ToolUtils.dip2px(40);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<String> list, int selected) {
        this.list = list;
        // A negative selection becomes 0. An index past the end is left as it is and is clamped
        // later by getCurIndex.
        curIndex = Math.max(selected, 0);
        offset = 0;
        invalidate();
    }

    /**
     * The current row, kept within the list when it has shrunk since the last move.
     */
    public int getCurIndex() {
        if (list == null || list.size() == 0) return 0;
        return Math.min(curIndex, list.size() - 1);
    }

    public void moveTo(int index) {
        curIndex = Math.max(index, 0);
        offset = 0;
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height, the view asks for five rows.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * 5;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (list == null || list.size() == 0) return;
        int index = getCurIndex();
        float centerY = getHeight() / 2f;
        // Enough rows are drawn to fill each half of the view, plus one. For example, a height of
        // 600 with itemHeight 120 gives 600/120/2+1 = 3 rows on each side.
        int rows = getHeight() / itemHeight / 2 + 1;
        for (int i = index - rows; i <= index + rows; i++) {
            if (i < 0 || i >= list.size()) continue;
            float y = centerY + (i - index) * itemHeight + offset;
            // Size falls with distance from the centre and never drops below 0.4. With itemHeight
            // 120 and offset 0, one row away scales by 1-120/360 ≈ 0.67, and two rows away hits
            // the floor of 0.4.
            float scale = 1 - Math.min(Math.abs(y - centerY) / (itemHeight * 3f), 0.6f);
            paint.setTextSize(ToolUtils.dip2px(18) * scale);
            paint.setColor(i == index ? Color.parseColor("#444444") : Color.parseColor("#B5B5B5"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical centre on y.
            canvas.drawText(list.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list == null || list.size() == 0) return true;
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // The parent is kept from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += y - lastY;
                lastY = y;
                // The stored index is clamped first, in case the list shrank since the last move.
                curIndex = getCurIndex();
                // A whole row passed moves the current index, within the list's ends.
                while (offset > itemHeight / 2f && curIndex > 0) {
                    offset -= itemHeight;
                    curIndex--;
                }
                while (offset < -itemHeight / 2f && curIndex < list.size() - 1) {
                    offset += itemHeight;
                    curIndex++;
                }
                // At either end of the list the index cannot move, so the offset is capped at half
                // a row and the wheel stops there.
                offset = Math.max(Math.min(offset, itemHeight / 2f), -itemHeight / 2f);
                if (listener != null) listener.onScrollChanged(this, curIndex);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps back onto the current row.
                offset = 0;
                invalidate();
                if (listener != null) listener.onScrollFinished(this, getCurIndex());
                break;
        }
        return true;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(View v, int index);

        void onScrollFinished(View v, int index);
    }
}
