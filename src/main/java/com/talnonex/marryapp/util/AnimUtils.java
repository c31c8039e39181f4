/*
 * Static animation helpers: paired enter and exit transitions for activities, a timed animation of
 * a RangeSeekBar value, and a factory for unstarted float property animators.
 */
package com.talnonex.marryapp.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import com.talnonex.marryapp.R;
import com.jaygoo.widget.RangeSeekBar;

public class AnimUtils {

    /**
     * overridePendingTransition affects only the transition that follows, so call this right after
     * startActivity.
     */
    public static void startActivityAnim(Activity activity) {
        /**
         * inFromRightAnimation：进入动画<br>
         * outToLeftAnimation：退出动画<br>
         */

        activity.overridePendingTransition(R.anim.activity_enter_in_from_right, R.anim.activity_enter_out_to_left);
    }

    /**
     * Call right after finish so the closing activity uses these transitions.
     */
    public static void finishActivityAnim(Activity activity) {
        /**
         * inFromLeftAnimation：进入动画<br>
         * outToRightAnimation：退出动画<br>
         */

        activity.overridePendingTransition(R.anim.activity_leave_in_from_left, R.anim.activity_leave_out_to_right);
    }


    /**
     * Duration is in milliseconds; each frame writes the interpolated value into the bar and
     * invalidates it so it redraws.
     */
    public static void seekBarAnimMove(float from, float to, int duration, final RangeSeekBar seekBar) {
        /*使用ValueAnimator进行属性动画，值从from变到to*/
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        /*动画的持续时间*/
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                seekBar.setValue(value);
                seekBar.invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Returns the animator unstarted; type is the view's float property name, and values are
     * keyframes passed to ofFloat.
     */
    public static ObjectAnimator objectAnim(View view, String type, int duration, float... values) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, type, values);

        anim.setDuration(duration);
        return anim;
    }
}
