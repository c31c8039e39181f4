/*
 * Shows a VIP purchase dialog with two parts: a swipeable pager of four perk pages with a row of
 * four page indicators, and four plan cards filled from a JSON array of price entries. onCreate
 * finds the views, wires the clicks, binds the price data and then builds the pager, so setArr has
 * to be called before the dialog is first shown. Tapping a plan card highlights it, shows its
 * select marker, copies its price into the pay button and records a plan number from 1 to 4. The
 * pay button hands that number to the OnPayListener, and close dismisses the dialog.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the dialogTransparent style and serves as the single click listener for the close button,
 * the pay button and the four cards, dispatching on view id.
 */
public class VIPDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the chosen plan number when pay is tapped; while it is null, pay taps do nothing.
     */
    private OnPayListener listener;

    private ViewPager viewPager;

    private ImageView close;

    /**
     * Page indicators nav1 to nav4, indexed to match pager positions 0 to 3.
     */
    private ImageView[] navs;

    private List<View> views;

    private PagerAdapter adapter;

    private Button pay_btn;

    private FrameLayout card1, card2, card3, card4;
    /**
     * Plan entries read for cDay and cPrice; entry i feeds card i+1, and entries past the fourth
     * are skipped.
     */
    private JSONArray arr;
    /**
     * Plan number of the selected card, 1-based to match card1 to card4; it starts at 1 because
     * dataBind preselects card1.
     */
    private int vipid = 1;

    public VIPDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView must find the views before the listeners and the data
        // binding touch them, and dataBind reads arr, which setArr must supply beforehand.
        setContentView(R.layout.dialog_vip);
        initView();
        initListener();
        dataBind();

        initViewPager();
    }

    /**
     * Index of the indicator currently drawn wide; setNav shrinks this one before widening the new
     * one, so it must always hold the last selected page.
     */
    private int curNav = 0;

    /**
     * Builds four perk pages from the same card_view layout. Each page has three image and text
     * slots, and setView fills and reveals them one at a time; the fourth page fills only its
     * first slot.
     */
    private void initViewPager() {
        views = new ArrayList<>();
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.card_view, null);
        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.card_view, null);
        View view3 = LayoutInflater.from(getContext()).inflate(R.layout.card_view, null);
        View view4 = LayoutInflater.from(getContext()).inflate(R.layout.card_view, null);

        setView(view1, R.id.img1, R.id.tv1, R.drawable.ic_unlock, R.string.unlock);
        setView(view1, R.id.img2, R.id.tv2, R.drawable.ic_super_heart, R.string.super_heart);
        setView(view1, R.id.img3, R.id.tv3, R.drawable.ic_switch_we_chat, R.string.switch_wechat);

        setView(view2, R.id.img1, R.id.tv1, R.drawable.ic_infinite_chat, R.string.infinite_chat);
        setView(view2, R.id.img2, R.id.tv2, R.drawable.ic_select, R.string.advanced_select);
        setView(view2, R.id.img3, R.id.tv3, R.drawable.ic_vip, R.string.vip_note);

        setView(view3, R.id.img1, R.id.tv1, R.drawable.ic_privilege, R.string.privilege_match);
        setView(view3, R.id.img2, R.id.tv2, R.drawable.ic_check, R.string.privilege_identify);
        setView(view3, R.id.img3, R.id.tv3, R.drawable.ic_privilege_exhibit, R.string.privilege_exhibit);

        setView(view4, R.id.img1, R.id.tv1, R.drawable.ic_queen_king, R.string.queen_king);

        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        // The adapter hands out views from this list by position, so the add order above is the
        // page order.
        adapter = new PageAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("GGG", i + " ");
                // Keeps the indicator row in step with swipes by passing the new page index to
                // setNav.
                setNav(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Moves the wide indicator from curNav to i. For example, with curNav 0 and i 2, nav1 shrinks
     * to the 8dp width with the short image, nav3 grows to the 13dp width with the long image, and
     * curNav becomes 2.
     */
    private void setNav(int i) {
        int small = ToolUtils.dip2px(8f);
        int big = ToolUtils.dip2px(13f);
        ViewGroup.LayoutParams pOld = navs[curNav].getLayoutParams();
        pOld.width = small;
        navs[curNav].setLayoutParams(pOld);


        ViewGroup.LayoutParams pNew = navs[i].getLayoutParams();
        pNew.width = big;
        navs[i].setLayoutParams(pNew);

        // The image swap runs after the width changes. When i equals curNav, both steps hit the
        // same indicator, and the later big width and long image take effect.
        navs[curNav].setImageResource(R.drawable.ic_nav_short);
        navs[i].setImageResource(R.drawable.ic_nav_long);
        curNav = i;
    }

    /**
     * Adapter over a fixed list of prebuilt views: pages are added to and removed from the
     * container rather than inflated, so each view object is reused whenever its page comes back.
     */
    class PageAdapter extends PagerAdapter {
        private List<View> views;


        public PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page object is the view itself, so identity comparison is enough to match them.
            return view == o;
        }
    }

    /**
     * Sets the image and text of one slot on a page and makes both visible.
     */
    private void setView(View view1, int imgId, int txtId, int imgRes, int txtRes) {
        ((ImageView) view1.findViewById(imgId)).setImageResource(imgRes);
        view1.findViewById(imgId).setVisibility(View.VISIBLE);
        ((TextView) view1.findViewById(txtId)).setText(ToolUtils.getResourceString(txtRes));
        view1.findViewById(txtId).setVisibility(View.VISIBLE);

    }

    private final String suffix = "立即支付";

    /**
     * Fills up to four cards from arr with a day label, a money label and a pay price, then
     * preselects card1. For example, an entry with cPrice 365 gets a pay text of ¥365.
     */
    private void dataBind() {
        View[] cards = new View[]{card1, card2, card3, card4};
        for (int i = 0; i < arr.size(); i++) {
            if (i < cards.length) {
                View v = cards[i];
                TextView days = v.findViewById(R.id.days);
                TextView money = v.findViewById(R.id.money);
                TextView pay = v.findViewById(R.id.pay);

                Integer cDay = arr.getJSONObject(i).getInteger("cDay");
                Integer cPrice = arr.getJSONObject(i).getInteger("cPrice");
                // The first entry gets fixed labels instead of a day count and per-day rate,
                // larger money text and a hidden suffix view; its cDay is read but not shown.
                if (i == 0) {
                    days.setText("终身会员");
                    money.setText("限时特惠");
                    money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    v.findViewById(R.id.suffix).setVisibility(View.GONE);
                } else {
                    days.setText(cDay + "天");
                    // Per-day price to one decimal: cPrice 90 and cDay 30 give 3.0, shown as ¥3.0.
                    // The division is floating point, so a cDay of 0 yields Infinity rather than
                    // an exception.
                    money.setText("¥" + String.format("%.1f", cPrice * 1.0 / cDay));
                }
                pay.setText("¥" + cPrice);
            }
        }


        // Matches vipid's starting value of 1: card1's pay text plus the suffix becomes the pay
        // button label, its background is highlighted and only its select marker shows.
        TextView pay = card1.findViewById(R.id.pay);
        pay_btn.setText(pay.getText().toString() + suffix);
        card1.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay_select);
        setVisible(View.VISIBLE, View.GONE, View.GONE, View.GONE);
    }

    private void initListener() {
        close.setOnClickListener(this);
        pay_btn.setOnClickListener(this);

        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        card4.setOnClickListener(this);
    }

    private void initView() {
        // The lookups go through the window content set in onCreate, so this must run after
        // setContentView.
        close = getWindow().findViewById(R.id.close);
        pay_btn = getWindow().findViewById(R.id.pay_btn);

        card1 = getWindow().findViewById(R.id.card1);
        card2 = getWindow().findViewById(R.id.card2);
        card3 = getWindow().findViewById(R.id.card3);
        card4 = getWindow().findViewById(R.id.card4);

        viewPager = getWindow().findViewById(R.id.view_pager);

        // The order here defines the index mapping that setNav relies on.
        navs = new ImageView[]{
                getWindow().findViewById(R.id.nav1),
                getWindow().findViewById(R.id.nav2),
                getWindow().findViewById(R.id.nav3),
                getWindow().findViewById(R.id.nav4)
        };
    }

    @Override
    public void onClick(View view) {
        // The close button dismisses, and the pay button reports vipid. Each card case resets all
        // the backgrounds, highlights only the tapped card, shows only its select marker, copies
        // its own pay text plus the suffix into the button and stores its plan number.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.pay_btn:
                if (listener != null) {
                    listener.pay(vipid);
                }
                break;
            case R.id.card1:
                clear();
                // view is the tapped card itself, so this finds that card's own pay TextView.
                TextView pay1 = view.findViewById(R.id.pay);
                pay_btn.setText(pay1.getText().toString() + suffix);
                card1.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay_select);
                setVisible(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                vipid = 1;
                break;
            case R.id.card2:
                clear();
                TextView pay2 = view.findViewById(R.id.pay);
                pay_btn.setText(pay2.getText().toString() + suffix);
                card2.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay_select);
                setVisible(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                vipid = 2;
                break;
            case R.id.card3:
                clear();
                TextView pay3 = view.findViewById(R.id.pay);
                pay_btn.setText(pay3.getText().toString() + suffix);
                card3.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay_select);
                setVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                vipid = 3;
                break;
            case R.id.card4:
                clear();
                TextView pay4 = view.findViewById(R.id.pay);
                pay_btn.setText(pay4.getText().toString() + suffix);
                card4.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay_select);
                setVisible(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                vipid = 4;
                break;
        }
    }

    /**
     * Applies the four visibilities to the select markers of card1 to card4, in that order.
     */
    private void setVisible(int v1, int v2, int v3, int v4) {
        card1.findViewById(R.id.select).setVisibility(v1);
        card2.findViewById(R.id.select).setVisibility(v2);
        card3.findViewById(R.id.select).setVisibility(v3);
        card4.findViewById(R.id.select).setVisibility(v4);
    }


    /**
     * Returns all four cards to the unselected background so that only the card highlighted next
     * stands out.
     */
    private void clear() {
        card1.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay);
        card2.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay);
        card3.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay);
        card4.setBackgroundResource(R.drawable.selector_vip_dialog_circle_card_pay);
    }


    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    public interface OnPayListener {
        void pay(int vipId);
    }

    public JSONArray getArr() {
        return arr;
    }


    public void setArr(JSONArray arr) {
        this.arr = arr;
    }
}
