/*
 * LinearLayoutManager whose smooth scrolling runs at a tunable speed. smoothScrollToPosition
 * builds a LinearSmoothScroller that reuses this manager's scroll vector and takes its per-pixel
 * time from MILLISECONDS_PER_INCH.
 */
package com.talnonex.marryapp.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

//LinearLayoutManager自带了很好的平滑顺滑效果，其父类是LayoutManager，
   //用于控制RecyclerView的行为 通过重写smoothScrollToPosition方法来控制平滑滚动的速度，值越大滚动速度越小
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float MILLISECONDS_PER_INCH = 0.38f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegating lets the scroller find the direction toward targetPosition
                        // using this manager's orientation and reverse-layout settings.
                        return ScrollSpeedLinearLayoutManger.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The scroller multiplies this per-pixel time by distance. At density 2.0
                        // each pixel costs 0.38 / 2 = 0.19 ms, so 1000 px take about 190 ms; a
                        // higher density gives a faster scroll.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
