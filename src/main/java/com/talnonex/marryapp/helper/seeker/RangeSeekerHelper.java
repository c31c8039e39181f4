/*
 * Drives a two-thumb numeric range seek bar, 18 to 50 by default, and keeps a text summary of the
 * chosen range in step with it. The setters for min, max, suffix, the edge flags and the optional
 * starting values must run before initView, because init reads them once to set the range, place
 * the thumbs and write the edge labels. The range listener rounds each thumb to a whole number in
 * lv and rv and rebuilds the summary through setRangeTitle. On release the thumbs are moved onto
 * those numbers, and sendLR passes the current pair to the OnClickListener.
 */
package com.talnonex.marryapp.helper.seeker;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Description SeekerBar帮助类
 */
public class RangeSeekerHelper {
    /**
     * When true, the min end (isLeft) or max end (isRight) is labelled as an open end, and the
     * summary uses the 以下 or 以上 form there instead of a plain pair.
     */
    private boolean isLeft = true;
    private boolean isRight = true;
    private float min = 18;//最小值
    private float max = 50;//最大值
    private float interval = 1;//间隔
    private String suffix;//单位
    private OnClickListener listener;
    private RangeSeekBar seekerBar;
    private TextView mRangeTitle, mLeftTitle, mRightTitle;
    /**
     * lv and rv stay null until they are set or initialised. At init, a null lv starts at min and
     * a null rv starts at max.
     */
    private Integer lv;
    private Integer rv;

    public RangeSeekerHelper() {

    }

    public void initView(Window window) {
        seekerBar = (RangeSeekBar) window.findViewById(R.id.seek_bar);
        mRangeTitle = (TextView) window.findViewById(R.id.range_title);
        mLeftTitle = (TextView) window.findViewById(R.id.left_title);
        mRightTitle = (TextView) window.findViewById(R.id.right_title);
        init();
    }

    public void initView(View view) {
        seekerBar = (RangeSeekBar) view.findViewById(R.id.seek_bar);
        mRangeTitle = (TextView) view.findViewById(R.id.range_title);
        mLeftTitle = (TextView) view.findViewById(R.id.left_title);
        mRightTitle = (TextView) view.findViewById(R.id.right_title);
        init();
    }

    private void init() {
        seekerBar.setRange(min, max, interval);
        seekerBar.getLeftSeekBar().setThumbDrawableId(R.drawable.selector_step_six_activity_thumb_background);
        seekerBar.getRightSeekBar().setThumbDrawableId(R.drawable.selector_step_six_activity_thumb_background);
        seekerBar.setTickMarkTextArray(null);
        initListener();

        // With the defaults and no setLv or setRv, the thumbs start at 18 and 50.
        if (lv == null)
            lv = (int) min;
        if (rv == null)
            rv = (int) max;
        seekerBar.setValue(lv, rv);
        setRangeTitle();
        // With isLeft, the left label reads min + 1 plus the suffix and "-", so the default min of
        // 18 shows 19. Otherwise it is just min.
        if (isLeft)
            mLeftTitle.setText((int) (min + 1) + suffix + "-");
        else
            mLeftTitle.setText((int) min + suffix);
        // Likewise, with isRight the right label reads max - 1 with "+", so a max of 50 shows 49.
        if (isRight)
            mRightTitle.setText((int) (max - 1) + suffix + "+");
        else
            mRightTitle.setText((int) max + suffix);
    }

    private void initListener() {
        seekerBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // A value rounds up only when its fraction is strictly above half the interval:
                // with interval 1, 20.7 becomes 21 while 20.5 stays 20.
                if (leftValue - (int) leftValue > interval / 2) {
                    lv = (int) leftValue + 1;
                } else {
                    lv = (int) leftValue;
                }
                if (rightValue - (int) rightValue > interval / 2) {
                    rv = (int) rightValue + 1;
                } else {
                    rv = (int) rightValue;
                }
                setRangeTitle();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Snaps the released thumbs onto the rounded values so they match the summary.
                view.setValue(lv, rv);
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

    public int getLv() {
        return lv;
    }

    public void setLv(Integer lv) {
        this.lv = lv;
    }

    public int getRv() {
        return rv;
    }

    public void setRv(Integer rv) {
        this.rv = rv;
    }

    public void sendLR() {
        if (listener != null) {
            listener.onClick(lv, rv);
        }
    }

    /**
     * Chooses the summary from where the thumbs sit. Both thumbs at the ends with both flags set
     * gives the fixed 不限 text. Left at min with isLeft gives rv plus 以下, and right at max with
     * isRight gives lv plus 以上. Every other case shows lv and rv joined by "-", each with the
     * suffix. The Integer fields unbox and widen to float for the comparisons.
     */
    private void setRangeTitle() {
        if (lv == min && rv == max) {
            if (isRight && isLeft) {
                mRangeTitle.setText("不限");
            } else {
                mRangeTitle.setText(lv + suffix + "-" + rv + suffix);
            }
        } else if (lv == min && rv < max) {
            if (isLeft) {
                mRangeTitle.setText(rv + suffix + "以下");
            } else {
                mRangeTitle.setText(lv + suffix + "-" + rv + suffix);
            }
        } else if (lv > min && rv == max) {
            if (isRight) {
                mRangeTitle.setText(lv + suffix + "以上");
            } else {
                mRangeTitle.setText(lv + suffix + "-" + rv + suffix);
            }
        } else {
            mRangeTitle.setText(lv + suffix + "-" + rv + suffix);
        }
    }

    public interface OnClickListener {
        void onClick(int left, int right);
    }
}
