package com.talnonex.marryapp.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that hands every touch to its DispatcherListener, whose answer is the result.
 * Without a listener it dispatches as usual.
 */
public class HeartRelativeLayout extends RelativeLayout {
    private DispatcherListener dispatcherListener;

    public HeartRelativeLayout(Context context) {
        super(context);
    }

    public HeartRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatcherListener != null) {
            return dispatcherListener.dispatcher(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDispatcherListener(DispatcherListener dispatcherListener) {
        this.dispatcherListener = dispatcherListener;
    }

    public interface DispatcherListener {
        boolean dispatcher(MotionEvent ev);
    }
}
