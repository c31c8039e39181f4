package com.talnonex.marryapp.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Wraps one scrolling child (the RecyclerView) with an optional header before it and an optional
 * footer after it. The header sits above the top edge and is pulled down when the child is at its
 * top; the footer sits below the bottom edge and is pulled up when the child is at its end.
 * status 1 = header being pulled, 2 = footer being pulled, 3 = released; limit is the height of the
 * pulled view. finish() springs back.
 */
public class RefreshLoadLayout extends ViewGroup {
    private View header, content, footer;
    private OnChangeListener listener;
    private Scroller scroller;
    private int touchSlop;
    private float downY, lastY;
    // 0 none, 1 pulling the header, 2 pulling the footer
    private int pulling;
    private int distance;

    public RefreshLoadLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                index = i;
                break;
            }
        }
        content = getChildAt(index);
        header = index > 0 ? getChildAt(index - 1) : null;
        footer = index + 1 < getChildCount() ? getChildAt(index + 1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) content.layout(0, 0, width, height);
        if (header != null) header.layout(0, -header.getMeasuredHeight(), width, 0);
        if (footer != null) footer.layout(0, height, width, height + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                pulling = 0;
                if (!scroller.isFinished()) scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - downY;
                if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
                    pulling = 2;
                }
                if (pulling != 0) {
                    lastY = y;
                    distance = Math.abs(getScrollY());
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return pulling != 0;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) return false;
                // The pull follows the finger at half speed.
                distance += (int) ((pulling == 1 ? y - lastY : lastY - y) / 2);
                lastY = y;
                if (distance < 0) distance = 0;
                scrollTo(0, pulling == 1 ? -distance : distance);
                if (listener != null) listener.change(this, distance, limit(), pulling);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == 0) return false;
                int limit = limit();
                // Pulled past the whole header/footer, it stays fully shown while the caller loads.
                if (distance > limit) {
                    springTo(pulling == 1 ? -limit : limit);
                }
                pulling = 0;
                if (listener != null) listener.change(this, distance, limit, 3);
                else finish();
                return true;
        }
        return false;
    }

    private int limit() {
        View view = pulling == 1 ? header : footer;
        return view == null ? 0 : view.getMeasuredHeight();
    }

    private void springTo(int y) {
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    /**
     * Springs the header or footer back out of sight.
     */
    public void finish() {
        distance = 0;
        springTo(0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void change(RefreshLoadLayout v, int distance, int limit, int status);
    }
}
