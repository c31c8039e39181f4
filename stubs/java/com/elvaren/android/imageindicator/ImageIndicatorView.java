// Stand-in for com.elvaren.android.imageindicator.ImageIndicatorView (served by no registry here):
// a RelativeLayout holding the library layout R.layout.image_indicator_layout (a support ViewPager
// view_pager, a LinearLayout image_indicater_layout for the dots, left_button and right_button).
// Each view added with addView(View) becomes the next page; one dot per page marks the current one,
// and the two buttons turn to the previous or next page.
package com.elvaren.android.imageindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageIndicatorView extends RelativeLayout {
    private final List<View> pages = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the inflater attaches with addView(View, LayoutParams), so these do not become pages
        LayoutInflater.from(context).inflate(R.layout.image_indicator_layout, this, true);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.image_indicater_layout);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        findViewById(R.id.left_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        findViewById(R.id.right_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
    }

    /**
     * Adds the view as the last page.
     */
    @Override
    public void addView(View child) {
        pages.add(child);
        adapter.notifyDataSetChanged();
        ImageView dot = new ImageView(getContext());
        indicatorLayout.addView(dot);
        updateIndicator();
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == current ? R.drawable.image_indicator_dot_focus : R.drawable.image_indicator_dot);
        }
    }
}
