/*
 * Turns a labelled seek bar into a two-thumb picker over a caller-supplied label array, where each
 * thumb position is an index into that array. A caller sets the labels with setArrs and then calls
 * one initView overload, which runs init to set the range, tick text, starting thumbs and titles.
 * The range listener snaps each reported float to a whole index in lv and rv, and releasing a
 * thumb moves it onto that index. sendValue passes the current index pair to the OnClickListener.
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
public class RangeIntervalSeekerHelper {

    /**
     * Tick labels. They must be set before initView, because init reads their length and entries.
     */
    private CharSequence[] arrs;
    private float interval = 1;
    private OnClickListener listener;
    private RangeSeekBar seekerBar;
    private TextView mRangeTitle, mLeftTitle, mRightTitle;
    /**
     * lv and rv are indices into arrs for the left and right thumbs, shared by init, the range
     * listener and sendValue.
     */
    private int lv;
    private int rv;

    public RangeIntervalSeekerHelper() {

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
        // The range spans indices 0 to length - 1, so 5 labels give positions 0 through 4.
        seekerBar.setRange(0, arrs.length - 1, interval);
        seekerBar.getLeftSeekBar().setThumbDrawableId(R.drawable.selector_step_six_activity_thumb_background);
        seekerBar.getRightSeekBar().setThumbDrawableId(R.drawable.selector_step_six_activity_thumb_background);
        seekerBar.setTickMarkTextArray(arrs);
        // The thumbs start on the middle two labels: with 5 labels, lv is 2 and rv is 3.
        lv = arrs.length / 2 ;
        rv = arrs.length / 2 + 1;
        seekerBar.setValue(lv, rv);
        mLeftTitle.setText(arrs[0] + "-");
        mRightTitle.setText(arrs[arrs.length - 1] + "+");
        mRangeTitle.setText(arrs[lv] + " - " + arrs[rv]);
        initListener();
    }

    private void initListener() {
        seekerBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // snap each thumb to the nearest tick index
                for (int i = 0; i < arrs.length - 1; i++) {
                    // divide is the bucket midpoint i + 0.5. A value below it snaps to i and any
                    // other value to i + 1, so 2.6 in bucket 2 becomes 3.
                    double divide = (double) (i * 2 + 1) / 2;
                    // The last bucket also takes a value exactly at the last index.
                    if (leftValue >= i && (leftValue < i + 1 || i == arrs.length - 2)) {
                        lv = leftValue < divide ? i : i + 1;
                    }
                    if (rightValue >= i && (rightValue < i + 1 || i == arrs.length - 2)) {
                        rv = rightValue < divide ? i : i + 1;
                    }
                }
                mRangeTitle.setText(String.valueOf(arrs[lv]) + " - " + String.valueOf(arrs[rv]));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Moves the released thumbs onto the snapped indices so the drawn position matches
                // the title.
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

    public CharSequence[] getArrs() {
        return arrs;
    }

    public void setArrs(CharSequence[] arrs) {
        this.arrs = arrs;
    }

    /**
     * Reports indices, not label text; callers map them back through arrs.
     */
    public void sendValue() {
        if (listener != null) {
            listener.onClick(lv, rv);
        }
    }

    public interface OnClickListener {
        void onClick(int left, int right);
    }
}
