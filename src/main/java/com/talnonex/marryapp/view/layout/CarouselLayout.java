/*
 * Shows a horizontally paged strip of full-size images that the user drags with a finger.
 * Releasing after a drag of more than 150 pixels turns one page, and a shorter drag springs back.
 * Images are added as ImageView children sized to this layout, through posted runnables. Touch
 * handling tracks the drag in gap and scrollDis, then hands the settle animation to a Scroller
 * that computeScroll drives frame by frame. index is the visible page and is reported to the
 * listener on taps and page changes; list must be set before any drag is released.
 */
package com.talnonex.marryapp.view.layout;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;

import java.util.List;

@SuppressWarnings("all")
public class CarouselLayout extends LinearLayout {
    private List<String> list;
    /**
     * startX and nowX are the down x and the last move x, xx is the x of the previous event of any
     * kind, and scrollDis is the horizontal scroll offset this layout requests.
     */
    private int nowX, xx, startX, scrollDis;
    private Scroller scroller;
    private int gap;
    private int index;

    public CarouselLayout(Context context) {
        super(context);
        init(context);
    }

    public CarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.setClickable(true);
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event keeps the child ImageViews from receiving touches, so all swipes and
        // taps arrive in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (getChildCount() == 0) return super.onTouchEvent(e);

        int action = e.getAction();
        int x = (int) e.getX();
        int y = (int) e.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的x坐标
                startX = x;
                nowX = x;
                gap = 0;
                // 在Scroller滑动结束前的按下会使Scroller立即停止滑行
                if (!scroller.isFinished())
                    scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // gap is the net drag since the down event, and it is positive when the finger
                // moves left, toward the next page.
                gap += xx - x;
                // 触摸跟着手指移动
                scrollDis += nowX - x;
                // Clamps to the first page at 0 and the last page at (children - 1) * width, so
                // dragging past either end stops moving.
                if (scrollDis < 0) scrollDis = 0;
                else if (scrollDis > (getChildCount() - 1) * getMeasuredWidth()) {
                    scrollDis = (getChildCount() - 1) * getMeasuredWidth();
                }
                scrollTo(scrollDis, 0);
                nowX = x;
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时：未移动视为点击，否则按滑动距离翻页或回弹
                if (startX == x) {
                    if (listener != null) listener.onClick(index);
                    return super.onTouchEvent(e);
                }
                if (gap > 0) {
                    if (index < list.size() - 1) {
                        if (gap > 150) {
                            ++index;
                            // Scrolls the rest of the page: on a layout 1080 wide, dragging 200
                            // from page 0 leaves scrollDis at 200, and 880 more lands on 1080.
                            // scrollFinish is called as the scroll starts, not when it ends.
                            scroller.startScroll(scrollDis, 0, getMeasuredWidth() - gap, 0);
                            if (listener != null) listener.scrollFinish(index);
                        } else {
                            // Scrolling by -gap undoes the drag and returns to the page it started
                            // from.
                            scroller.startScroll(scrollDis, 0, -gap, 0);
                        }
                    }
                } else if (gap < 0) {
                    if (index > 0) {
                        if (gap < -150) {
                            --index;
                            // Mirrors the forward case: from page 1 at 1080, dragging 200 right
                            // leaves scrollDis at 880 and gap at -200, so -1080 + 200 = -880 lands
                            // on 0.
                            scroller.startScroll(scrollDis, 0, -getMeasuredWidth() - gap, 0);
                            if (listener != null) listener.scrollFinish(index);
                        } else {
                            scroller.startScroll(scrollDis, 0, -gap, 0);
                        }
                    }
                }
                invalidate();
                break;
        }
        xx = x;
        return super.onTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the ancestors not to intercept, so an enclosing scrolling parent does not take over
        // the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // 滑动中
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // scrollDis takes the final x rather than the current x, so the next drag starts from
            // the landing page offset.
            scrollDis = scroller.getFinalX();
            invalidate();
        }
    }

    private OnclickListener listener;

    public OnclickListener getListener() {
        return listener;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
        // Starts at the second entry. Each image is posted, so children are appended in posting
        // order, after a setFirstPicture posted earlier.
        for (int i = 1; i < list.size(); i++) {
            addPicture(list.get(i));
        }
    }

    private ImageView createImage() {
        // Each new image takes this layout's measured size, so it needs a completed measure;
        // addPicture and setFirstPicture get this by running inside post.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(imageView);
        return imageView;
    }

    public void setFirstPicture(final String picture, final Callback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = createImage();
                if (Build.VERSION.SDK_INT >= 21) {
                    // Shared-element transitions match views by this name.
                    imageView.setTransitionName("photo_name");
                    GlideFactory
                            .load(getContext(), picture)
                            .error(R.drawable.ic_placeholder)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    anim();
                                    // Returning false lets Glide still set the loaded image or the
                                    // error drawable on the view.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    anim();
                                    return false;
                                }

                                private void anim() {
                                    // The context must be an AppCompatActivity or this cast fails.
                                    // The activity's postponed enter transition resumes only after
                                    // the image has loaded or failed, and then the callback
                                    // receives an empty string.
                                    AppCompatActivity activityContext = (AppCompatActivity) (getContext());
                                    TransitionSet set = new TransitionSet();
                                    set.addTransition(new ChangeBounds());
                                    set.addTransition(new ChangeImageTransform());
                                    set.addTarget(imageView);
                                    activityContext.getWindow().setSharedElementEnterTransition(set);
                                    activityContext.getWindow().setSharedElementExitTransition(set);

                                    activityContext.supportStartPostponedEnterTransition();
                                    callback.onData("");
                                }
                            })
                            .into(imageView);
                } else {
                    GlideFactory
                            .load(getContext(), picture)
                            .error(R.drawable.ic_placeholder)
                            .into(imageView);
                    ((AppCompatActivity) (getContext())).supportStartPostponedEnterTransition();
                    callback.onData("");
                }
            }
        });
    }

    public void addPicture(final String picture) {
        post(new Runnable() {
            @Override
            public void run() {
                GlideFactory
                        .load(getContext(), picture)
                        .error(R.drawable.ic_placeholder)
                        .into(createImage());
            }
        });
    }

    public void setExitPicture() {
        // Runs immediately rather than posted, so it uses whatever size was last measured, and it
        // shows only the placeholder drawable.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(imageView);
        Glide.with(getContext())
                .load(Integer.valueOf(R.drawable.ic_placeholder))
                .into(imageView);
    }

    /**
     * onClick gets the page index of a tap, and scrollFinish gets the new index as soon as a page
     * turn starts.
     */
    public interface OnclickListener {
        void onClick(int index);

        void scrollFinish(int index);
    }
}
