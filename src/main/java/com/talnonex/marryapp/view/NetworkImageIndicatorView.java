/*
 * Image indicator view that adds one full-size page per image URL and loads each page with Glide.
 * The work is posted so it runs after layout, when the measured size is known. On Lollipop and
 * later, the first page becomes a shared-element target. Once its image loads or fails, the
 * hosting activity's shared-element transitions are set and its postponed enter transition
 * resumes. The callback receives an empty string at once for a null or empty list, and after the
 * first image settles on Lollipop and later.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.util.Log;
import com.elvaren.android.imageindicator.ImageIndicatorView;

import java.util.List;

public class NetworkImageIndicatorView extends ImageIndicatorView {

    public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageIndicatorView(Context context) {
        super(context);
    }

    public void setupLayoutByImageUrl(final List<String> list, final Callback myData) {
        // Without the post, the measured width and height read below could still be zero before
        // the first layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                if (list != null) {
                    // An empty list adds no pages but still signals the callback.
                    if(list.size() == 0){
                        myData.onData("");
                        return ;
                    }
                    // Every page takes the view's own size, and CENTER_CROP scales each image to
                    // cover that area, cropping the overflow.
                    final int width = getMeasuredWidth();
                    int height = getMeasuredHeight();
                    for (int i = 0; i < list.size(); i++) {
                        Log.e("TAG", "加入的照片" + list.get(i));

                        ImageView imageView = new ImageView(getContext());
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        addView(imageView);
                        // Only the first page joins the shared-element transition. Its name must
                        // match the name used by the screen that launched this one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && i == 0) {
                            imageView.setTransitionName("photo_name");
                            final ImageView finalImageView1 = imageView;
                            GlideFactory.load(getContext(), list.get(i))
                                    .error(R.drawable.ic_placeholder)
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            anim();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            anim();
                                            return false;
                                        }



                                        // Limits the bounds and image-matrix transitions to the
                                        // first page, 500 ms in each direction. It then notifies
                                        // the caller and resumes the enter transition that the
                                        // activity postponed.
                                        private void anim() {
                                            // The view's context must itself be an
                                            // AppCompatActivity, or the cast throws.
                                            AppCompatActivity activity = (AppCompatActivity) getContext();
                                            TransitionSet transitionSet = new TransitionSet();
                                            transitionSet.addTransition(new ChangeBounds());
                                            transitionSet.addTransition(new ChangeImageTransform());
                                            transitionSet.addTarget(finalImageView1);
                                            transitionSet.setDuration(500);
                                            activity.getWindow().setSharedElementEnterTransition(transitionSet);
                                            activity.getWindow().setSharedElementExitTransition(transitionSet);
                                            myData.onData("");
                                            activity.supportStartPostponedEnterTransition();
                                        }

                                    }).into(imageView);

                    } else {
                            // Other pages, and the first page before Lollipop, load without a
                            // listener and show the placeholder on error.
                            Glide.with(getContext()).load(list.get(i)).error(R.drawable.ic_placeholder).into(imageView);
                        }
                }
            } else {
                // A null list also signals the callback at once.
                myData.onData("");
            }
        }
    });
}

}
