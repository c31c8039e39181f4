package com.talnonex.marryapp.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off (LeftSlideRecyclerView turns it
 * off until a gesture is classed as vertical).
 */
public class LeftSlideLinearManager extends LinearLayoutManager {
    private boolean isScroll = true;

    public LeftSlideLinearManager(Context context) {
        super(context);
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return isScroll && super.canScrollVertically();
    }
}
