/*
 * Snaps a linear RecyclerView one item per gesture. On a press, onInterceptTouchEvent records the
 * press point and the first visible item as currentIndex. On release, onTouchEvent compares the
 * drag distance with a third of the measured height and pages by one or snaps back. fling pages by
 * velocity only if the release did not already page, which isScrolled tracks. smoothScroll posts
 * the scroll and reports the target index to the listener.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XieHouRecyclerView extends RecyclerView {
    /**
     * Speed that a fling's velocity must exceed, in either direction, to page without a long
     * enough drag.
     */
    private static final int VELOCITY_THRESHOLD = 3000;
    /**
     * Starts each gesture as the first visible position, which is -1 when nothing is visible, and
     * moves by one per page.
     */
    private int currentIndex;
    private int windowHeight;
    private LinearLayoutManager layoutManager;
    private int down_x;
    private int down_y;
    private int up_x;
    private int up_y;
    /**
     * Reset on each press and set when a release pages by distance, so fling does not page a
     * second time.
     */
    private boolean isScrolled;
    private boolean isScrolling;
    private OnScrollListener listener;

    public XieHouRecyclerView(@NonNull Context context) {
        super(context);
    }

    public XieHouRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Cached for the paging check, which needs a drag of a third of this height.
        windowHeight = getMeasuredHeight();
    }

    public void smoothScroll(final int position) {
        // A negative position is ignored, so a currentIndex of -1 never scrolls.
        if (!isScrolling && position >=0 ) {
            post(new Runnable() {
                @Override
                public void run() {
                    isScrolling = true;
                    smoothScrollToPosition(position);
                    isScrolling = false;
                    if (listener != null)
                        listener.onFinish(position);
                }
            });
        }
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                up_x = x;
                up_y = y;
                // Page forward or back once the drag covers a third of the view height
                if (layoutManager.canScrollVertically()) {
                    // With a measured height of 900 the threshold is 300: pressing at y 800 and
                    // releasing at y 450 is an upward drag of 350, so the index advances. The last
                    // item never advances.
                    if (currentIndex >= 0 && currentIndex < getAdapter().getItemCount() - 1 && down_y - up_y >= windowHeight / 3) {
                        isScrolled = true;
                        smoothScroll(++currentIndex);

                    } else if (currentIndex > 0 && up_y - down_y >= windowHeight / 3) {
                        isScrolled = true;
                        smoothScroll(--currentIndex);
                    } else {
                        // A short drag targets the current index again, so the list snaps back.
                        smoothScroll(currentIndex);
                    }
                } else if (layoutManager.canScrollHorizontally()) {
                    // The horizontal distance is also compared with a third of the measured
                    // height.
                    if (currentIndex >= 0 && currentIndex < getAdapter().getItemCount() - 1 && down_x - up_x >= windowHeight / 3) {
                        isScrolled = true;
                        smoothScroll(++currentIndex);

                    } else if (currentIndex > 0 && up_x - down_x >= windowHeight / 3) {
                        isScrolled = true;
                        smoothScroll(--currentIndex);
                    } else {
                        smoothScroll(currentIndex);

                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Reports the offset from the press point only while the list can still scroll the
                // way the finger moves; a positive dx means the finger moved left.
                if ((canScrollHorizontally(1) && down_x - x > 0 ||
                        canScrollHorizontally(-1)&&down_x - x<0) && listener != null) {
                    listener.onScroll(down_x - x,down_y - y);
                }
        }
        // The switch runs before super, which is where RecyclerView triggers fling on release, so
        // isScrolled is already set when fling checks it.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // This is the only assignment, so paging needs a press to have been seen first, and
            // the layout manager must be a LinearLayoutManager.
            if (layoutManager == null)
                layoutManager = (LinearLayoutManager) getLayoutManager();
            isScrolled = false;
            currentIndex = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            down_x = x;
            down_y = y;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Positive velocity advances and negative velocity goes back, each only within the
        // adapter's range.
        if (!isScrolled) {
            if (layoutManager.canScrollVertically()) {
                if (currentIndex >= 0 && currentIndex < getAdapter().getItemCount() - 1 && velocityY > VELOCITY_THRESHOLD) {
                    smoothScroll(++currentIndex);

                } else if (currentIndex > 0 && velocityY < -VELOCITY_THRESHOLD) {
                    smoothScroll(--currentIndex);
                }
            } else if (layoutManager.canScrollHorizontally()) {
                if (currentIndex >= 0 && currentIndex < getAdapter().getItemCount() - 1 && velocityX > VELOCITY_THRESHOLD) {
                    smoothScroll(++currentIndex);

                } else if (currentIndex > 0 && velocityX < -VELOCITY_THRESHOLD) {
                    smoothScroll(--currentIndex);
                }
            }
        }
        // super is never called, so the default fling never runs, and the fling is reported as
        // handled.
        return true;
    }

    public interface OnScrollListener{
        void onScroll(int dx,int dy);
        void onFinish(int index);
    }

}
