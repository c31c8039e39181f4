/*
 * Hosts a ViewPager of up to three child pages under a strip of three text labels and a cursor
 * bar, and keeps each label's size and colour and the cursor's offset and width in step with the
 * swipe. onActivityCreated builds the page list once, then attaches the adapter and a page-change
 * listener. That listener calls setCurrent when a scroll comes to rest and anim while a drag is in
 * progress, and both read and write the shared currIndex. One touch listener turns taps on the
 * labels into page changes and a tap on the selection view into the search screen or a toast. In
 * "visiting" mode every one of those taps only shows a dialog.
 */
package com.talnonex.marryapp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.account.SearchActivity;
import com.talnonex.marryapp.adapter.PagerViewAdapter;
import com.talnonex.marryapp.databinding.FragmentMainBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.constant.Const;
import com.talnonex.marryapp.util.ColorUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment{

    /**
     * Child pages shown by the pager. The list is filled only while empty, so it outlives view
     * re-creation and is not added to twice when onActivityCreated runs again.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private PagerViewAdapter adapter;

    /**
     * Page the tab strip treats as current. It is set by setCurrent, by the drag branch of the
     * page listener and by label taps, and anim reads it to choose which pair of labels to blend.
     */
    private int currIndex = 0;
    public FragmentMainBinding bind;
    private MainFragmentModelView model;

    private PrefectureFragment prefectureFragment;
    private MeetFragment meetFragment;
    private NearFragment nearFragment;
    private User user;
    /**
     * Mode copied from the host ExhibitionActivity; "visiting" limits the pager to one page and
     * makes every tap show a dialog.
     */
    private String type;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_main,container,false);
        return bind.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ToolUtils.setStatusHeight(getView().findViewById(R.id.root));
        // The cast requires the host to be an ExhibitionActivity; any other host throws
        // ClassCastException here.
        type = ((ExhibitionActivity) getActivity()).type;
        // The model is kept across view re-creation, but both branches bind it again because
        // onCreateView produced a new binding.
        if(model == null){
            model = new MainFragmentModelView(this);
            bind.setModel(model);
            initFragment();
        }else{
            bind.setModel(model);
            initFragment();
        }
        initListener();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // All four views share one listener instance, so its remembered press id is shared across
        // them.
        bind.selection.setOnTouchListener(touchListener);
        bind.tvOne.setOnTouchListener(touchListener);
        bind.tvTwo.setOnTouchListener(touchListener);
        bind.tvThree.setOnTouchListener(touchListener);
    }

    private void initFragment() {
        // Pages are created only on the first run. In "visiting" mode only the first page exists
        // and user is never fetched; that mode never reaches the code that reads user.
        if(fragments.size() == 0){
            meetFragment = new MeetFragment();
            fragments.add(meetFragment);
            if(!"visiting".equals(type)){
                user = ObjectHelper.getInstance().getUser();
                nearFragment = new NearFragment();
                fragments.add(nearFragment);
                prefectureFragment = new PrefectureFragment();
                fragments.add(prefectureFragment);
            }
        }

        // Registered on the pager of the current binding, which is new after every onCreateView.
        bind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Offset from the previous callback, kept at 0 or 1 at rest; comparing it with the new
            // offset gives the drag direction.
            private float nowPercent = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Zero offset and zero pixels mean the pager has settled on position, so the strip
                // is snapped there. nowPercent becomes 1 after arriving from a lower page and 0
                // after arriving from a higher one.
                if(positionOffset == 0&&positionOffsetPixels == 0 ){
                    if(currIndex < position){
                        Log.e("TAGTAG","向右" + position + " " + positionOffset + " " + positionOffsetPixels);
                        nowPercent = 1;
                    }else if (currIndex > position){
                        Log.e("TAGTAG","向左" + position + " " + positionOffset + " " + positionOffsetPixels);
                        nowPercent = 0;
                    }
                    setCurrent(position);
                }else{
                    // A jump of more than half between callbacks means position changed mid-drag.
                    // Example: resting on page 1 after coming from page 2 (nowPercent 0), a drag
                    // back reports position 0 with offset 0.95, so nowPercent becomes 1 and
                    // currIndex becomes 0.
                    if(Math.abs(positionOffset - nowPercent) > 0.5 ){
                        if(positionOffset < 0.5){
                            nowPercent = 0;
                        }
                        if(positionOffset > 0.5){
                            nowPercent = 1;
                        }
                        currIndex = position;
                    }

                    // A rising offset passes 1 and a falling one passes -1; an unchanged offset
                    // draws nothing. nowPercent then follows the latest offset.
                    if(positionOffset > nowPercent){
                        anim(position, positionOffset,1);
                    }else if(positionOffset < nowPercent){
                        anim(position, positionOffset,-1);
                    }
                    nowPercent = positionOffset;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The doubleHeart view shows only on the first page.
                if(position > 0){
                    bind.doubleHeart.setVisibility(View.GONE);
                }else{
                    bind.doubleHeart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new PagerViewAdapter(getChildFragmentManager(), fragments);
        bind.viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side alive, which covers every page this pager can hold.
        bind.viewPager.setOffscreenPageLimit(3);
        // currIndex outlives the view, so a re-created pager starts on the page last shown.
        bind.viewPager.setCurrentItem(currIndex);
        initCursor();
    }


    /**
     * Snaps the strip to a resting page. Every label is reset, then the chosen one is made large
     * and dark, and the cursor goes back to its base width, centred under it. The x offset is the
     * widths of the earlier labels, plus one text_gap per earlier label, plus half of (this
     * label's width minus cursor width). Example with label widths 200 and 80, gap 20 and cursor
     * 40: position 1 gives 200 + 20 + (80 - 40) / 2 = 240. Positions outside 0 to 2 only reset the
     * labels and update currIndex.
     */
    private void setCurrent(int position) {
        allReset();
        float largeFontSize = getResources().getDimension(R.dimen.large_font_size);
        float cursorWidth = getResources().getDimension(R.dimen.cursor_width);
        float textGap = getResources().getDimension(R.dimen.text_gap);
        ViewGroup.LayoutParams cursorParams = bind.cursor.getLayoutParams();
        cursorParams.width = (int) cursorWidth;
        bind.cursor.setLayoutParams(cursorParams);
        if(position == 0){
            bind.tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeFontSize);
            bind.tvOne.setTextColor(Color.parseColor("#444444"));
            float width = (bind.tvOne.getPaint().measureText("邂逅斯年") - cursorWidth) / 2;
            bind.cursor.setTranslationX(width);
        }else if(position == 1){
            bind.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeFontSize);
            bind.tvTwo.setTextColor(Color.parseColor("#444444"));
            float width1 = bind.tvOne.getPaint().measureText("邂逅斯年");
            float width2 = (bind.tvTwo.getPaint().measureText("附近") - cursorWidth) / 2;
            bind.cursor.setTranslationX(width1 + textGap + width2);
        }else if(position == 2){
            bind.tvThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeFontSize);
            bind.tvThree.setTextColor(Color.parseColor("#444444"));
            float width1 = bind.tvOne.getPaint().measureText("邂逅斯年");
            float width2 = bind.tvTwo.getPaint().measureText("附近");
            float width3 = (bind.tvThree.getPaint().measureText("专区") - cursorWidth) / 2;
            bind.cursor.setTranslationX(width1 + width2 + 2 * textGap + width3);
        }
        currIndex = position;
    }

    /**
     * Marks all three labels as unselected: small size and the lighter grey.
     */
    private void allReset() {
        float smallFontSize = getResources().getDimension(R.dimen.small_font_size);
        bind.tvOne.setTextColor(Color.parseColor("#B5B5B5"));
        bind.tvTwo.setTextColor(Color.parseColor("#B5B5B5"));
        bind.tvThree.setTextColor(Color.parseColor("#B5B5B5"));
        bind.tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize);
        bind.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize);
        bind.tvThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize);
    }

    /**
     * Draws one frame of a drag between neighbouring labels. The outgoing label shrinks from the
     * large to the small size while the incoming one grows, both linearly in positionOffset, and
     * their colours are blended. The cursor stretches and then contracts: up to offset 0.5 its
     * left edge stays put while its width grows to reach the next label's centred start, and after
     * that the left edge slides on while the width shrinks back. currIndex picks the label pair,
     * and position also takes part when currIndex is 1.
     */
    private void anim(int position, float positionOffset,int type) {
        float largeFontSize = getResources().getDimension(R.dimen.large_font_size);
        float smallFontSize = getResources().getDimension(R.dimen.small_font_size);
        float cursorWidth = getResources().getDimension(R.dimen.cursor_width);
        float textGap = getResources().getDimension(R.dimen.text_gap);
        // Size span each label covers over one full swipe.
        float grow = largeFontSize - smallFontSize;
        int lightColor = ColorUtils.colorGradient("#444444", "#B5B5B5",positionOffset);
        int deepColor = ColorUtils.colorGradient("#B5B5B5", "#444444",positionOffset);

        if(currIndex == 0){

            bind.tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeFontSize - grow * positionOffset);
            bind.tvOne.setTextColor(lightColor);

            bind.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize + grow * positionOffset);
            bind.tvTwo.setTextColor(deepColor);

            float width1 = bind.tvOne.getPaint().measureText("邂逅斯年");
            float width2 = bind.tvTwo.getPaint().measureText("附近");

            float startWidth = (width1 - cursorWidth) / 2;
            bind.cursor.setTranslationX(startWidth);

            // Distance from the cursor's start under the first label to its centred start under
            // the second. Example with widths 200 and 80, gap 20 and cursor 40: startWidth is 80
            // and finalWidth is 200 + 20 + 20 - 80 = 160.
            float finalWidth = width1 + textGap + (width2 - cursorWidth) / 2 - startWidth;

            // First half: the left edge holds and the width stretches; offset 0.25 gives 40 + 160
            // × 0.5 = 120.
            if(positionOffset < 0.5){
                ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                layoutParams.width = (int) (cursorWidth + finalWidth * positionOffset * 2);
                bind.cursor.setLayoutParams(layoutParams);
            }else{
                // Second half: x runs from 0 to finalWidth, moving the left edge right by x while
                // the width shrinks by x, so the right edge stays fixed. Offset 0.75 gives x 80,
                // width 120 and left edge 160; offset 1 ends at 240 with width 40, matching
                // setCurrent.
                float x = (float) (finalWidth * (positionOffset - 0.5) * 2);
                ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                layoutParams.width = (int) (cursorWidth + finalWidth - x);
                bind.cursor.setLayoutParams(layoutParams);
                bind.cursor.setTranslationX(startWidth + x);
            }
        }else if(currIndex == 1){
            // At currIndex 1 the drag can go either way. Position equal to currIndex is a move
            // toward page 2; position one lower is a move back toward page 0, using the same
            // geometry as the currIndex 0 branch.
            if(position == currIndex){
                bind.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeFontSize - grow * positionOffset);
                bind.tvTwo.setTextColor(lightColor);

                bind.tvThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize + grow * positionOffset);
                bind.tvThree.setTextColor(deepColor);

                float width1 = bind.tvOne.getPaint().measureText("邂逅斯年");
                float width2 = bind.tvTwo.getPaint().measureText("附近");
                float width3 = bind.tvThree.getPaint().measureText("专区");

                // Measured from the second label, so width1 + textGap is added whenever the
                // translation is set.
                float startWidth = (width2 - cursorWidth) / 2;
                bind.cursor.setTranslationX(width1 + textGap + startWidth);

                float finalWidth = width2 + textGap + (width3 - cursorWidth) / 2 - startWidth;

                if(positionOffset < 0.5){
                    ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                    layoutParams.width = (int) (cursorWidth + finalWidth * positionOffset * 2);
                    bind.cursor.setLayoutParams(layoutParams);
                }else{
                    float x = (float) (finalWidth * (positionOffset - 0.5) * 2);
                    ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                    layoutParams.width = (int) (cursorWidth + finalWidth - x);
                    bind.cursor.setLayoutParams(layoutParams);
                    bind.cursor.setTranslationX(width1 + textGap + startWidth + x);
                }
            }else if(position == currIndex - 1){
                bind.tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeFontSize - grow * positionOffset);
                bind.tvOne.setTextColor(lightColor);

                bind.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize + grow * positionOffset);
                bind.tvTwo.setTextColor(deepColor);

                float width1 = bind.tvOne.getPaint().measureText("邂逅斯年");
                float width2 = bind.tvTwo.getPaint().measureText("附近");

                float startWidth = (width1 - cursorWidth) / 2;
                bind.cursor.setTranslationX(startWidth);

                float finalWidth = width1 + textGap + (width2 - cursorWidth) / 2 - startWidth;

                if(positionOffset < 0.5){
                    ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                    layoutParams.width = (int) (cursorWidth + finalWidth * positionOffset * 2);
                    bind.cursor.setLayoutParams(layoutParams);
                }else{
                    float x = (float) (finalWidth * (positionOffset - 0.5) * 2);
                    ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                    layoutParams.width = (int) (cursorWidth + finalWidth - x);
                    bind.cursor.setLayoutParams(layoutParams);
                    bind.cursor.setTranslationX(startWidth + x);
                }
            }
        }else if(currIndex == 2){
            // A drag back from the last page reports position 1 with offset falling from 1, so
            // this branch blends the second and third labels with the same geometry as the forward
            // case at currIndex 1.
            bind.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeFontSize - grow * positionOffset);
            bind.tvTwo.setTextColor(lightColor);

            bind.tvThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize + grow * positionOffset);
            bind.tvThree.setTextColor(deepColor);

            float width1 = bind.tvOne.getPaint().measureText("邂逅斯年");
            float width2 = bind.tvTwo.getPaint().measureText("附近");
            float width3 = bind.tvThree.getPaint().measureText("专区");

            float startWidth = (width2 - cursorWidth) / 2;
            bind.cursor.setTranslationX(width1 + textGap + startWidth);

            float finalWidth = width2 + textGap + (width3 - cursorWidth) / 2 - startWidth;

            if(positionOffset < 0.5){
                ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                layoutParams.width = (int) (cursorWidth + finalWidth * positionOffset * 2);
                bind.cursor.setLayoutParams(layoutParams);
            }else{
                float x = (float) (finalWidth * (positionOffset - 0.5) * 2);
                ViewGroup.LayoutParams layoutParams = bind.cursor.getLayoutParams();
                layoutParams.width = (int) (cursorWidth + finalWidth - x);
                bind.cursor.setLayoutParams(layoutParams);
                bind.cursor.setTranslationX(width1 + textGap + startWidth + x);
            }
        }
        Log.e("TAGTAG",position + " " + currIndex + " " +positionOffset+ " " +type);
    }

    /**
     * Centres the cursor under the first label, measured at that label's current text size.
     */
    private void initCursor() {
        float cursorWidth = getResources().getDimension(R.dimen.cursor_width);
        float width = (bind.tvOne.getPaint().measureText("邂逅斯年") - cursorWidth) / 2;
        bind.cursor.setTranslationX(width);
    }

    /**
     * Records the view id on press and acts on release. Returning false leaves the event to the
     * view's own touch handling as well.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Created on first need and reused for later taps.
        private AlertDialog dialog;
        // Id from the latest ACTION_DOWN on any of the four views sharing this listener.
        private int id;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    id = v.getId();
                    break;
                case MotionEvent.ACTION_UP:
                    // only a release on the same view that was pressed counts as a tap
                    if (id == v.getId()) {
                        handleTouch(id);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return false;
        }


        // In "visiting" mode any tap shows the dialog whatever the view. Otherwise the selection
        // view opens SearchActivity only when Const.isAllPass accepts user, and shows a toast if
        // not. Each label smooth-scrolls the pager to its page.
        private void handleTouch(int id) {
            if("visiting".equals(type)){
                if(dialog == null){
                    dialog = ComponentUtils.createGoaGoDialog(getActivity());
                }
                dialog.show();
            }else{
                switch (id) {
                    case R.id.selection:
                        if(Const.isAllPass(user)){
                            ToolUtils.startJsonIntent(null, getActivity(), SearchActivity.class);
                        }else{
                            ComponentUtils.showToast(getActivity(),"请先通过所有认证才能使用筛选功能!");
                        }
                        break;
                    case R.id.tv_one:
                        // Set to 1 before the two-page jump so the scroll frames are drawn by
                        // anim's currIndex 1 branch, which chooses either label pair by position.
                        // The currIndex 2 branch only blends the second and third labels.
                        if(currIndex == 2){
                            currIndex = 1;
                        }
                        bind.viewPager.setCurrentItem(0,true);
                        break;
                    case R.id.tv_two:
                        bind.viewPager.setCurrentItem(1,true);
                        break;
                    case R.id.tv_three:
                        // Same idea for the jump from page 0 to page 2, since the currIndex 0
                        // branch only blends the first two labels.
                        if(currIndex == 0){
                            currIndex = 1;
                        }
                        bind.viewPager.setCurrentItem(2,true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TTAT","到MAINFRAGMENT");
    }
}
