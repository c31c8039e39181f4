/*
 * Shows profile detail in two ViewPager tabs, personal info and expectations, either for another
 * user (type 1, read-only, save hidden) or for the signed-in user (type 2). The Detail object is
 * fetched first, and the tab cursor and pages are built only when the reply arrives. For type 2,
 * switching tabs saves the tab being left. The back key and back button go through showSaveDialog.
 * currIndex, offset and one are shared by initCursor, anim and saveCurrentData.
 */
package com.talnonex.marryapp.activity.info;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.PagerViewAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityMoreInformationBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.fragment.info.ExpectTaFragment;
import com.talnonex.marryapp.fragment.info.PersonalInformationFragment;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.AnimUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MoreInformationActivity extends BaseActivity {

    public static final int USER_INFO_DETAIL = 1;
    public static final int MY_INFO_DETAIL = 2;
    public ActivityMoreInformationBinding dataBinding;
    public int type;
    public User user;
    public Detail detail;
    private PagerViewAdapter adapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Read by showSaveDialog; it is never set to true in this class.
     */
    public boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_more_information);
        ToolUtils.setStatusHeight(findViewById(R.id.root));
        dataBinding.setModel(new MoreInformationModelView(this));

        // Without an intent, nothing is requested and the pages are never built.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            user = ObjectHelper.getInstance().getUser();
            requestIntroduce();
        }
    }

    /**
     * Type 1 uses the "id" extra (default 0) as the profile to load; any other type loads the
     * signed-in user's own profile.
     */
    private void requestIntroduce() {
        int id = user.getId();
        if (type == USER_INFO_DETAIL) {
            id = getIntent().getIntExtra("id", 0);
            dataBinding.save.setVisibility(View.GONE);
        }
        XieHouRequestUtils.getUserInfo(this, id, new Callback() {
            @Override
            public void onData(String data) {
                // The parsed Detail replaces any earlier one and is the object that both save
                // calls later send.
                detail = JSON.parseObject(data, Detail.class);
                initCursor();
                initFragment();
            }
        });
    }

    private void initFragment() {
        fragments.add(new PersonalInformationFragment());
        fragments.add(new ExpectTaFragment());
        dataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected runs before anim updates currIndex, so this save targets the tab
                // being left, not the one being opened.
                saveCurrentData(false);
                anim(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        adapter = new PagerViewAdapter(getSupportFragmentManager(), fragments);
        dataBinding.viewPager.setAdapter(adapter);
        // Posting delays the page choice until after the adapter is attached. A pageType other
        // than 0 or 1 leaves the pager on its default page.
        dataBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                int type = getIntent().getIntExtra("pageType", 0);
                if (type == 0) {
                    dataBinding.viewPager.setCurrentItem(0);
                } else if (type == 1) {
                    dataBinding.viewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * Does nothing unless type is MY_INFO_DETAIL. currIndex chooses the endpoint: 0 sends
     * updateInfo and 1 sends editUserExpect. With isFinish set, the screen closes only after the
     * server replies.
     */
    public void saveCurrentData(final boolean isFinish) {
        if (type == MY_INFO_DETAIL) {
            if (currIndex == 0) {
                Log.e("TTT", "保存personal");
                XieHouRequestUtils.updateInfo(this, detail, new Callback() {
                    @Override
                    public void onData(String data) {
                        if (isFinish) {
                            finish();
                        }
                    }
                });
            } else if (currIndex == 1) {
                Log.e("TTT", "保存expect");
                XieHouRequestUtils.editUserExpect(this, detail, new Callback() {
                    @Override
                    public void onData(String data) {
                        if (isFinish) {
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so leaving always goes through showSaveDialog instead of the
        // default finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showSaveDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showSaveDialog() {
        // The prompt appears only for your own profile with isUpdate set; in every other case back
        // closes at once without saving.
        if ((type == MY_INFO_DETAIL) && isUpdate) {
            final AlertDialog dialog = new AlertDialog(this);
            dialog.setMode(2);
            dialog.setLeftText("否");
            dialog.setLeftTextColor(Color.parseColor("#444444"));
            dialog.setRightText("是");
            dialog.setRealText("是否保存更改");
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            // The dialog is dismissed right away, but the screen closes only when
            // saveCurrentData's reply arrives.
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveCurrentData(true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }


    /**
     * offset is the cursor's X position under tab 0, one is its X under tab 1, and currIndex is
     * the tab that is selected now.
     */
    private int offset = 0;
    private int currIndex = 0;
    private int one = 0;

    /**
     * The work is posted so the cursor has a measured width. With a 1080 px screen and a 60 px
     * cursor, k = 270, offset = 105 + 270 = 375 and one = 645, which centres the cursor in the
     * second and third quarters of the screen.
     */
    private void initCursor() {
        int screemW = ToolUtils.getMetrics().widthPixels;
        dataBinding.cursor.post(new Runnable() {
            @Override
            public void run() {
                int w = dataBinding.cursor.getMeasuredWidth();

                int k = screemW / 4;
                offset = ((k - w) / 2) + (screemW / 4);
                one = k + offset;

                // currIndex is reset to 0 to match the cursor being placed at offset, so the
                // highlight and the cursor start on tab 0 together.
                int temp = currIndex;
                currIndex = 0;
                setText();

                dataBinding.cursor.setTranslationX(offset);
            }
        });
    }

    /**
     * The parameter is the new tab, and this.currIndex is still the old one. The cursor slides 300
     * ms only on a 0-to-1 or 1-to-0 change, and then the new index is stored and the tab colours
     * are refreshed.
     */
    private void anim(int currIndex) {
        ObjectAnimator animator = null;
        switch (currIndex) {
            case 0:
                if (this.currIndex == 1) {
                    animator = AnimUtils.objectAnim(dataBinding.cursor, "translationX", 300, one, offset);
                }
                break;
            case 1:
                if (this.currIndex == 0) {
                    animator = AnimUtils.objectAnim(dataBinding.cursor, "translationX", 300, offset, one);
                }
                break;
        }
        if (animator != null) {
            animator.start();
        }
        this.currIndex = currIndex;
        setText();
    }

    /**
     * Resets both tabs to grey at 16 sp, then colours the current tab. The helper's four values
     * are passed to Color.argb in alpha, red, green, blue order, and currIndex must be 0 or 1 to
     * index this two-item array.
     */
    private void setText() {
        final TextView[] views = {
                dataBinding.personalInfo, dataBinding.expectTa,
        };
        for (TextView view : views) {
            view.setTextColor(Color.rgb(181, 181, 181));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        final int[] curr = ToolUtils.hexArgb2Decimal("#FF5D75E0");
        views[currIndex].setTextColor(Color.argb(curr[0], curr[1], curr[2], curr[3]));
    }

}
