/*
 * Pages through image paths in a ViewPager, each shown in a PhotoView loaded through GlideFactory.
 * Paths come either as a single string in the data extra, or as a JSON array in list along with a
 * starting position. The title keeps a 1-based counter. Tapping a photo closes the activity.
 */
package com.talnonex.marryapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图查看
 */
public class ReadActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView title;
    /**
     * Replaced by the parsed list in the multi-image case; the adapter reads this field at call
     * time, so it sees the replacement.
     */
    private List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        ToolUtils.setStatusHeight(findViewById(R.id.title));
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        int position = 0;
        // The data extra takes precedence; list and position are read only when it is absent, and
        // the single-image case stays at position 0.
        if (data != null) {
            paths.add(data);
        } else {
            paths = JSON.parseArray(intent.getStringExtra("list"),String.class);
            position = intent.getIntExtra("position",0);
        }
        // Each page is inflated on demand and added to the container. The view itself serves as
        // the page key, which is why isViewFromObject compares by identity and destroyItem removes
        // that same view.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                String path = paths.get(position);
                View view = LayoutInflater.from(ReadActivity.this).inflate(R.layout.viewpager_read_item, null);
                PhotoView photoView = view.findViewById(R.id.read);
                // Any tap on the photo finishes the activity.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }

                    public void onOutsidePhotoTap() {

                    }
                });
                GlideFactory.load(ReadActivity.this, path).into(photoView);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(position,true);
        // Counter is 1-based; for example, position 2 in a list of 5 reads 3 / 5.
        title.setText((position+1) + " / " + paths.size());
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step as the user swipes, using the same 1-based format.
                title.setText((position+1) + " / " + paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        title = (TextView) findViewById(R.id.text);
    }
}
