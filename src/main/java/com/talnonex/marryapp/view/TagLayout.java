/*
 * A tag container whose onTouchEvent always returns false, so it never consumes the touches it
 * receives.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import co.lujun.androidtagview.TagContainerLayout;

public class TagLayout extends TagContainerLayout{
    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
