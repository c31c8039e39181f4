/*
 * RecyclerView for a contact list that classifies each touch gesture with a small state machine.
 * The state decides when the custom layout manager may scroll vertically, turns a still tap on a
 * row into a chat launch, and animates a row layout open or closed with a Scroller.
 * dispatchTouchEvent only tints the pressed row. onTouchEvent classifies the gesture and starts
 * animations, and computeScroll steps them and settles the final state.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.chat.ChatActivity;
import com.talnonex.marryapp.adapter.ContactsListAdapter;
import com.talnonex.marryapp.fragment.ContactsListFragment;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.manager.LeftSlideLinearManager;
import com.talnonex.marryapp.newhttp.constant.Const;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;

import java.util.List;

public class LeftSlideRecyclerView extends RecyclerView {
    private ContactsListFragment fragment;
    private Scroller mScroll;
    private static final int HIDEN_NUM = 2;
    /**
     * Set when a release starts an open or close animation. While it is set, later releases skip
     * all handling.
     */
    private volatile boolean loading;
    private final static int NO_SLIDE = 0;//不可滑动
    private final static int OPENING = 1;//开始打开
    private final static int EXPAND_SLIDE = 2;//扩展滑动
    private final static int CLOSING = 3;//开始关闭
    private final static int SLIDING = 4;//正在滑动
    private final static int VERTICAL_SLIDE = 5;//垂直滑动
    /**
     * Gesture phase that persists across events. Only the end of a vertical drag or the end of a
     * close animation sets it back to NO_SLIDE.
     */
    private int state = NO_SLIDE;//状态


    private ContactsListAdapter.ViewHolder viewHolder;
    /**
     * Full open offset of a row in pixels. Half of it is the threshold between opening and closing
     * on release.
     */
    private int maxWidth;
    /**
     * Current horizontal offset of the row. It is compared with half of maxWidth on release and
     * becomes maxWidth once an opening animation starts.
     */
    private int cur_axis_x;
    private float down_x;
    private float down_y;
    /**
     * Position at the previous event, used on release to measure only the last step of the
     * gesture.
     */
    private float last_x;
    private float last_y;
    private int touchSlop;
    private LinearLayout layout;

    public LeftSlideRecyclerView(@NonNull Context context) {
        super(context);

    }

    /**
     * Only this constructor, the one used for XML inflation, creates the Scroller and reads the
     * touch slop, which onTouchEvent and computeScroll depend on.
     */
    public LeftSlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScroll = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public LeftSlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Row under the finger at the last down event. It is tinted grey as press feedback and set
     * back to white on the next move, release or cancel, so only a still press keeps the tint.
     */
    private View tmp;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        Log.e("TTT", ev.getAction() + " ??");

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("LOGCAT", "dispatcher down x:" + x + "  y:" + y);
                tmp = findChildViewUnder(x, y);
                if (tmp != null)
                    tmp.setBackgroundColor(Color.parseColor("#DAD8D8"));

                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tmp != null)
                    tmp.setBackgroundColor(Color.WHITE);
                break;
        }


        return super.dispatchTouchEvent(ev);

    }

    /**
     * Row found at the down event. A tap opens this row, not the row under the release point.
     */
    private View view;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // The layout manager is cast on every event, so it must be a LeftSlideLinearManager.
        // Vertical scrolling is switched off at the start of each event unless the gesture is
        // already a vertical drag.
        manager = (LeftSlideLinearManager) getLayoutManager();
        if (state != VERTICAL_SLIDE && manager.canScrollVertically()) {
            manager.setScroll(false);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                view = findChildViewUnder(x, y);
                down_x = x;
                down_y = y;

                Log.e("LOGCAT", "touchEvent down x:" + x + "  y:" + y);

                break;
            case MotionEvent.ACTION_MOVE:

                // Distances are measured from the down point, so the slop test applies to the
                // whole move.
                int moveX = (int) Math.abs(down_x - x);
                int moveY = (int) Math.abs(down_y - y);

                // A move becomes vertical once it passes the slop and exceeds the horizontal
                // distance. For example, from (100,100) to (104,130) with slop 16, moveY 30 beats
                // both 16 and 4, so a resting list enters VERTICAL_SLIDE and scrolling is
                // re-enabled. Any state other than rest or vertical is left unchanged.
                if (moveY > touchSlop && moveY > moveX) {
                    if (state == NO_SLIDE)
                        state = VERTICAL_SLIDE;
                    if (state == VERTICAL_SLIDE) {
                        manager.setScroll(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e("TTT", "松开");
                Log.e("LOGCAT", "touchEvent UP x:" + x + "  y:" + y);
                if (loading)
                    break;
                int xDistance = (int) Math.abs(last_x - x);
                int yDistance = (int) Math.abs(last_y - y);
                if (state == SLIDING) {//正在滑动
                    Log.e("LOGCAT", "touchEvent UP SLIDING");
                    // A release while sliding animates over 500 ms. If the row is past half its
                    // width it opens fully, otherwise it returns to zero. For example, with
                    // maxWidth 200 and cur_axis_x 130, 130 > 100, so the row scrolls 70 further
                    // and is marked open.
                    int half = maxWidth / 2;
                    loading = true;
                    if (cur_axis_x > half) {//向左滑动超过一半
                        state = OPENING;
                        //向左平滑滑动
                        int delY = maxWidth - cur_axis_x;
                        mScroll.startScroll(layout.getScrollX(), 0, delY, 0, 500);
                        cur_axis_x = maxWidth;
                    } else {
                        //向左移动未超过一半或向右滑
                        state = CLOSING;
                        //向右平滑滑动
                        mScroll.startScroll(layout.getScrollX(), 0, -cur_axis_x, 0, 500);
                    }
                    // The redraw calls computeScroll, which advances the Scroller.
                    invalidate();
                } else if (state == VERTICAL_SLIDE){
                    Log.e("LOGCAT", "touchEvent UP VERTICAL_SLIDE");
                    // Ending a vertical drag returns to rest so the next gesture is classified
                    // afresh.
                    state = NO_SLIDE;
                } else if (e.getAction() == MotionEvent.ACTION_UP && view != null && ((findChildViewUnder(x, y) != null && state == NO_SLIDE
                        && down_x == x && down_y == y) || (yDistance > xDistance && yDistance <= touchSlop))) {//视图处于无滑动状态 视为点击
                    Log.e("LOGCAT", "touchEvent UP x:" + x + "  y:" + y + " down_x:" + down_x + " down_y:" + down_y + " touchSlop:" + touchSlop);
                    ContactsListAdapter adapter = (ContactsListAdapter) getAdapter();
                    viewHolder = (ContactsListAdapter.ViewHolder) this.getChildViewHolder(view);
                    int postion = viewHolder.getAdapterPosition();
                    List<JSONObject> objects = adapter.getContacts();
                    // The fragment must be set beforehand, and its activity must be an
                    // ExhibitionActivity.
                    ExhibitionActivity activity = (ExhibitionActivity) fragment.getActivity();
                    // Rows before the system icon count always open a chat. Other contacts open
                    // one only when Const.isAllPass accepts the current user; otherwise a
                    // one-button notice is shown.
                    if (postion < adapter.getSystemIconCount()) {
                        Log.e("LOGCAT", "touchEvent UP 大使");
                        ToolUtils.startJsonIntent(objects.get(postion), activity, ChatActivity.class);

                    } else {
                        Log.e("LOGCAT", "touchEvent UP 用户");
                        if (Const.isAllPass(ObjectHelper.getInstance().getUser()))
                            ToolUtils.startJsonIntent(objects.get(postion), activity, ChatActivity.class);
                        else {
                            // The notice dialog is built on the first blocked tap and reused
                            // afterwards.
                            if (dialog == null) {
                                dialog = ComponentUtils.createDefaultSingleAlertDialog(activity);
                                dialog.setText("您的信息正在审核中，审核通过才可以发送消息哦！", (char) 10, 16);
                                dialog.setLeftText("我知道了");

                            }
                            dialog.show();
                        }

                    }
                }

                break;
        }

        last_x = x;
        last_y = y;


        return super.onTouchEvent(e);
    }

    private AlertDialog dialog;

    private LeftSlideLinearManager manager;


    @Override
    public void computeScroll() {
        super.computeScroll();

        // While the animation runs, each frame moves the row and requests another draw, which
        // calls computeScroll again.
        if (mScroll.computeScrollOffset()) {//当前滑动尚未结束 动画尚未结束
            layout.scrollTo(mScroll.getCurrX(), mScroll.getCurrY());
            invalidate();
        } else {//当前状态为动画已经结束 那么修改状态
            // After the animation ends, the row is snapped to its exact end offset and the state
            // settles to open or rest.
            if (state == OPENING) {//向左已经滑动一段距离 设置页面偏移量后 再设置为展开状态
                Log.d("TAG", "OPENNING");
                layout.scrollTo(maxWidth, 0);
                state = EXPAND_SLIDE;
            } else if (state == CLOSING) {//向右隐藏后恢复为无滑动状态
                Log.d("TAG", "CLOSING");
                layout.scrollTo(0, 0);
                state = NO_SLIDE;
            }
        }

    }

    public ContactsListFragment getFragment() {
        return fragment;
    }

    public void setFragment(ContactsListFragment fragment) {
        this.fragment = fragment;
    }
}
