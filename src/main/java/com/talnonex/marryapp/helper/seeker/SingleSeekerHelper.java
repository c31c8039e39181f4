/*
 * Drives a single-thumb numeric seek bar, 140 to 190 by default, and shows the chosen value with a
 * unit suffix. The setters must run before initView, because init reads min, max, mid, suffix and
 * the edge flags once. It uses them to set the range, hand min and mid to
 * AnimUtils.seekBarAnimMove, and write the title and edge labels. The listener is registered last;
 * it rounds each reported position into value and rewrites the title, and releasing the thumb
 * snaps it onto value.
 */
package com.talnonex.marryapp.helper.seeker;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.AnimUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Description SeekerBar帮助类
 */
public class SingleSeekerHelper {
    private boolean isLeft = true;
    private boolean isRight = true;
    /**
     * Starting point for the thumb. When it is null, init replaces it with the midpoint of min and
     * max.
     */
    private Integer mid = null;
    private float min = 140;//最小值
    private float max = 190;//最大值
    private float interval = 1;//间隔
    private String suffix;//单位
    private OnClickListener listener;
    private RangeSeekBar seekerBar;
    private TextView mSingleTitle, mLeftTitle, mRightTitle;
    /**
     * Set from the default min when the object is built, so it holds 140 even after setMin until
     * the listener first assigns it.
     */
    private int value = (int) min;

    public SingleSeekerHelper() {

    }

    public void initView(Window window) {
        seekerBar = (RangeSeekBar) window.findViewById(R.id.seek_bar);
        mSingleTitle = (TextView) window.findViewById(R.id.single_title);
        mLeftTitle = (TextView) window.findViewById(R.id.left_title);
        mRightTitle = (TextView) window.findViewById(R.id.right_title);
        init();
    }

    public void initView(View view) {
        seekerBar = (RangeSeekBar) view.findViewById(R.id.seek_bar);
        mSingleTitle = (TextView) view.findViewById(R.id.single_title);
        mLeftTitle = (TextView) view.findViewById(R.id.left_title);
        mRightTitle = (TextView) view.findViewById(R.id.right_title);
        init();
    }

    private void init() {
        seekerBar.setRange(min, max);
        seekerBar.getLeftSeekBar().setThumbDrawableId(R.drawable.selector_step_six_activity_thumb_background);
        if (mid == null) {
            // The midpoint is truncated: 140 and 190 give 165, and 140 and 191 also give 165,
            // since 165.5 is truncated.
            mid = (int) ((min + max) / 2);
        }
        AnimUtils.seekBarAnimMove(min, mid, 1000, seekerBar);
        // The first title shows mid as it is, without the edge wording that the listener applies
        // later.
        mSingleTitle.setText(mid + suffix);
        // The edge labels use the inner neighbour: with isLeft the left end reads min + 1 with
        // "-", so 141 by default.
        if (isLeft)
            mLeftTitle.setText((int) (min + 1) + suffix + "-");
        else
            mLeftTitle.setText((int) min + suffix);
        if (isRight)
            mRightTitle.setText((int) (max - 1) + suffix + "+");
        else
            mRightTitle.setText((int) max + suffix);
        initListener();
    }

    private void initListener() {
        seekerBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // A fraction rounds up only when it is strictly above half the interval, so 150.5
                // gives 150 and 150.6 gives 151.
                if (leftValue - (int) leftValue > interval / 2) {
                    value = (int) leftValue + 1;
                } else {
                    value = (int) leftValue;
                }
                // At the ends the title shows the inner neighbour to match the edge labels. With
                // isRight, value 190 shows 189 with 以上; with isLeft, value 140 shows 141 with 以下.
                // The int value widens to float for these comparisons.
                if (value == max) {
                    if (isRight)
                        mSingleTitle.setText(value - 1 + suffix + "以上");
                    else
                        mSingleTitle.setText(value + suffix);
                } else if (value == min) {
                    if (isLeft)
                        mSingleTitle.setText(value + 1 + suffix + "以下");
                    else
                        mSingleTitle.setText(value + suffix);
                } else {
                    mSingleTitle.setText(value + suffix);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Snaps the released thumb onto the rounded value so it matches the title.
                view.setValue(value);
                view.invalidate();
            }
        });
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    /**
     * Sends whatever value holds now; before any range change, that is the value it was built
     * with.
     */
    public void sendValue() {
        if (listener != null) {
            listener.onClick(value);
        }
    }

    public interface OnClickListener {
        void onClick(int value);
    }
}
