/*
 * Lays out nine DragImageView slots as square cells in a three-column grid and handles taps and
 * drags on them. The images list holds the slots in place order. onLayout puts slot i in grid cell
 * i, renumber writes each slot's index into it, and swaps or removals reorder the list, then
 * renumber and relayout. The layout takes every touch itself, and onTouchEvent follows one slot
 * from down to up, asking the listener whether a drag or an exchange may happen.
 */
package com.talnonex.marryapp.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.DragImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of COUNT square slots, COLUMNS per row, made here and handed to the listener through
 * onFinish after the first layout. A tap reports onImageClick; a drag of a slot the listener allows
 * follows the finger and, dropped on another slot it may exchange with, swaps the two places. The
 * list given to onFinish is kept in place order, so it follows every swap and removal.
 */
public class DragFrameLayout extends FrameLayout {
    /**
     * With COLUMNS, this gives (9 + 3 - 1) / 3 = 3 rows in onMeasure.
     */
    private static final int COUNT = 9;
    private static final int COLUMNS = 3;
    private List<DragImageView> images = new ArrayList<>();
    private OnDragLayoutListener listener;
    /**
     * This is set when onFinish is posted, so it is delivered at most once. With no listener at
     * layout time, delivery waits for a later layout.
     */
    private boolean finished;
    /**
     * cell is recomputed by each onMeasure and read by onLayout.
     */
    private int gap, cell, touchSlop;
    /**
     * Gesture state: the slot hit on down, whether a drag has started, and the down point used for
     * both the slop distance and the drag offset.
     */
    private DragImageView touched;
    private boolean dragging;
    private float downX, downY;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = ToolUtils.dip2px(6);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < COUNT; i++) {
            DragImageView image = new DragImageView(context);
            image.setImage(R.drawable.ic_add, 0);
            images.add(image);
            addView(image);
        }
        // Numbers 0 to 8 start equal to list positions; every reorder must call renumber again to
        // keep that true.
        renumber();
    }

    public void setListener(OnDragLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the slot at number: the pictures after it move up one place and the freed slot
     * becomes the last, an add slot.
     */
    public void removeImage(int number) {
        // number is used as a list index, so a value outside 0 to 8 throws. For example, removing
        // 2 from [a,b,c,d,…] gives [a,b,d,…,c], with c reset to the add image.
        DragImageView image = images.remove(number);
        image.setImage(R.drawable.ic_add, 0);
        images.add(image);
        renumber();
        requestLayout();
    }

    private void renumber() {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setNumber(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 1080 and a gap of 18 px give (1080 - 72) / 3 = 336 px per cell.
        cell = (width - gap * (COLUMNS + 1)) / COLUMNS;
        int rows = (COUNT + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (DragImageView image : images) {
            image.measure(spec, spec);
        }
        // With those numbers, the height is 3 × 336 + 4 × 18 = 1080, a square grid.
        setMeasuredDimension(width, rows * cell + (rows + 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < images.size(); i++) {
            // Slot 4 lands in column 1, row 1, at x = y = gap + cell + gap.
            int x = gap + (i % COLUMNS) * (cell + gap);
            int y = gap + (i / COLUMNS) * (cell + gap);
            images.get(i).layout(x, y, x + cell, y + cell);
        }
        if (!finished && listener != null) {
            finished = true;
            // The post runs onFinish after this layout pass. The listener receives the live list,
            // not a snapshot.
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(images);
                }
            });
        }
    }

    /**
     * This tests layout bounds, which ignore translation. except skips the dragged slot, whose own
     * cell would otherwise match a drop back onto it.
     */
    private DragImageView imageAt(float x, float y, View except) {
        for (DragImageView image : images) {
            if (image != except && x >= image.getLeft() && x < image.getRight()
                    && y >= image.getTop() && y < image.getBottom()) {
                return image;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture reaches onTouchEvent below, so the slots never receive touches themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = imageAt(x, y, null);
                dragging = false;
                downX = x;
                downY = y;
                // A down in a gap returns false, so the rest of that gesture is not delivered
                // here.
                return touched != null;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) break;
                // A drag starts only once, after the finger passes the touch slop and a listener
                // allows it. Without a listener, no drag can start.
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop
                        && listener != null && listener.allowDrag(touched)) {
                    dragging = true;
                    // This changes the drawing order so the slot floats above its neighbours; the
                    // images list is left as it was.
                    touched.bringToFront();
                    // Stops ancestors such as a scrolling parent from taking over the moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    touched.setTranslationX(x - downX);
                    touched.setTranslationY(y - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched == null) break;
                if (dragging) {
                    // Clearing translation returns the slot to its laid-out cell, or to its new
                    // cell after the relayout below.
                    touched.setTranslationX(0);
                    touched.setTranslationY(0);
                    DragImageView target = imageAt(x, y, touched);
                    // listener is not null here, because dragging could only start with a
                    // listener.
                    if (target != null && listener.allowExchange(touched, target)) {
                        int from = touched.getNumber();
                        int to = target.getNumber();
                        // This uses slot numbers as indexes, which holds because renumber keeps
                        // them equal to positions. For example, slot 1 dropped on slot 5 puts
                        // touched at 5 and target at 1.
                        images.set(from, target);
                        images.set(to, touched);
                        renumber();
                    }
                    requestLayout();
                } else if (e.getAction() == MotionEvent.ACTION_UP && listener != null
                        && Math.hypot(x - downX, y - downY) <= touchSlop) {
                    listener.onImageClick(touched);
                }
                touched = null;
                dragging = false;
                break;
        }
        return true;
    }

    public interface OnDragLayoutListener {
        void onFinish(List<DragImageView> imageList);

        void onImageClick(DragImageView imageView);

        boolean allowDrag(DragImageView imageView);

        boolean allowExchange(DragImageView me, DragImageView target);
    }
}
