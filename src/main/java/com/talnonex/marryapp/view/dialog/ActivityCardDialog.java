/*
 * Shows a full-screen card with a remote picture that swings up into view and swings away before
 * closing. The caller sets the picture URL and an optional click listener before showing, because
 * onCreate reads both once when it binds the views. Every close path, both the cancel image and
 * dismiss(), runs the hide rotation and calls the platform dismiss only when that animation ends.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.helper.GlideFactory;

/**
 * 活动提醒弹出
 */

public class ActivityCardDialog extends Dialog {

    private ImageView img;
    private ImageView cancel;
    private LinearLayout layout;
    private View.OnClickListener listener;
    private String pictureUrl;

    private Activity activity;
    public ActivityCardDialog(Activity context) {
        super(context, R.style.dialogTransparent);
        this.activity=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run first, because every later step uses the views it looks up.
        setContentView(R.layout.dialog_activity_card);
        initView();
        initParams();
        initListener();
        dataBind();
        animShowLayout();
    }

    private void dataBind() {
        // The same local drawable serves as both placeholder and error image, so a URL that fails
        // to load still leaves a picture on the card.
        GlideFactory.load(getContext(),pictureUrl)
                .placeholder(R.drawable.img_activity_bird_test)
                .error(R.drawable.img_activity_bird_test)
                .dontAnimate()
                .into(img);
    }

    private void initParams() {
        // The window is stretched to the full screen size before the picture is sized.
        DisplayMetrics metrics=getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.width=metrics.widthPixels;
        params.height=metrics.heightPixels;
        getWindow().setAttributes(params);

        ViewGroup.LayoutParams layoutParams=img.getLayoutParams();
        // The picture is 85% of the screen width with a 3:4 width-to-height ratio. On a
        // 1080-pixel-wide screen it is 918 by 1224 pixels.
        layoutParams.width= (int) (metrics.widthPixels*0.85);
        layoutParams.height= (int) (layoutParams.width*(4.0/3.0));
        img.setLayoutParams(layoutParams);
    }

    /**
     * 由下至上的旋转弹出
     */
    private void animShowLayout(){
        // Rotates the layout from 90 to 0 degrees over 600 ms, about a pivot at the horizontal
        // center and bottom edge of its parent. Fill-after keeps the final upright pose.
        RotateAnimation translateAnimation=new RotateAnimation(
                90,0,
                Animation.RELATIVE_TO_PARENT,0.5f,
                Animation.RELATIVE_TO_PARENT,1);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(600);
        layout.startAnimation(translateAnimation);
    }

    /**
     * 由上至下的旋转消失
     */
    private void animHideLayout(){
        // Mirror rotation from 0 to -90 degrees about the same pivot. The dialog closes only in
        // onAnimationEnd, so the window stays up for the 600 ms of motion.
        RotateAnimation translateAnimation=new RotateAnimation(
                0,-90,
                Animation.RELATIVE_TO_PARENT,0.5f,
                Animation.RELATIVE_TO_PARENT,1);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(600);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the platform dismiss directly, because this class's own dismiss would
                // start the hide animation again.
                ActivityCardDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(translateAnimation);
    }

    @Override
    public void dismiss() {
        // Closing through the public method animates first instead of removing the window at once.
        animHideLayout();
    }

    private void initListener() {
        // With a null listener the picture gets no click handler.
        if (listener!=null)
            img.setOnClickListener(listener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animHideLayout();
            }
        });
    }

    private void initView(){
        cancel = (ImageView) getWindow().findViewById(R.id.cancel);
        layout = (LinearLayout) getWindow().findViewById(R.id.layout);
        img = (ImageView) getWindow().findViewById(R.id.img);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
