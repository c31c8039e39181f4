/*
 * Shows one member's profile page from a Detail that the caller passes as JSON in the "data"
 * extra, or only a "profile closed" dialog when the "exit" extra is true. onCreate parses the
 * Detail, and initAll builds the photo carousel, the online status, the collapsing-header effects,
 * the one-page pager and the tag badge from it. Public methods such as star, clickChat, wechat,
 * showSuperHeart, shield and report act on that same Detail and on the shared current User.
 * Changes to the Detail, such as like state or super-heart, go back to the caller through
 * finish(). When the Detail's userId equals the current user's id, the page switches to an
 * own-profile mode: the action bars are hidden, edit and camera are shown, and data is reloaded on
 * resume.
 */
package com.talnonex.marryapp.activity.info;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.chat.ChatActivity;
import com.talnonex.marryapp.activity.common.ReadActivity;
import com.talnonex.marryapp.activity.common.ReportActivity;
import com.talnonex.marryapp.adapter.PagerViewAdapter;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityPersonalInfomationBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.fragment.UserDetailFragment;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.helper.WebSocketMsgHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.AnimUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.ShowWechatNumberDialog;
import com.talnonex.marryapp.view.dialog.SuperStarDialog;
import com.talnonex.marryapp.view.dialog.SwitchWeChatApplyDialog;
import com.talnonex.marryapp.view.dialog.SwitchWeChatDialog;
import com.talnonex.marryapp.view.dialog.VIPDialog;
import com.talnonex.marryapp.view.layout.CarouselLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tyrantgit.explosionfield.ExplosionField;

public class PersonalInformationActivity extends BaseActivity {

    /**
     * Every view in the activity is reached through this binding, including those the listeners
     * and dialog callbacks touch later.
     */
    public ActivityPersonalInfomationBinding dataBinding;
    private PagerViewAdapter adapter;
    /**
     * Backs the PagerViewAdapter; loadFragment puts a single UserDetailFragment in it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * offset and one are the cursor's translationX for tab 0 and tab 1, computed in draw();
     * currIndex is the selected tab and indexes setText's two TextViews, so it must be 0 or 1.
     */
    private int offset = 0, currIndex = 0, one = 0;//初始化动画
    /**
     * Compared with detail.getUserId() in several places to decide whether the page shows the
     * viewer's own profile.
     */
    private User user;
    public PersonalInformationModelView model;
    /**
     * One animator is reused for every show/hide of floatMenu; callers reset its float values
     * before each start and check isRunning so toggles don't overlap.
     */
    private ObjectAnimator floatBtnAnimator;
    /**
     * Parsed in onCreate, reloaded in onResume for the own profile, changed by star and the
     * super-heart flow, and sent back as the result in finish().
     */
    public Detail detail;

    /**
     * Holds the main picture first, then each usable entry of allPicture; the carousel, the dot
     * indicator and ReadActivity all use this same list.
     */
    List<String> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_personal_infomation);
        View rootView = findViewById(R.id.root);
        // The top padding is set to twice the status bar height so the content starts below the
        // status bar area.
        rootView.setPadding(rootView.getPaddingStart(), 2 * ToolUtils.getStatusBarHeight(), rootView.getPaddingEnd(), rootView.getPaddingBottom());
        user = ObjectHelper.getInstance().getUser();
        model = new PersonalInformationModelView(this);
        dataBinding.setModel(model);
        Intent intent = getIntent();
        // With a null intent nothing is set up and detail stays null.
        if (intent != null) {
            // The "exit" flag takes precedence: the "data" extra is not read, and only the
            // closed-profile dialog and exit picture are shown.
            if (intent.getBooleanExtra("exit", false)) {
                exitUser();
            } else {
                String data = intent.getStringExtra("data");
                Log.e("TTTTT",data);
                detail = JSON.parseObject(data, Detail.class);
                if (detail != null) {
                    // The content starts hidden and shifted down by 25; finishLoad fades and
                    // slides it back once the first carousel picture is ready.
                    dataBinding.nestedScroll.setAlpha(0f);
                    dataBinding.nestedScroll.setTranslationY(25f);
                    supportPostponeEnterTransition();
                    initAll();
                } else {
                    // The JSON did not give a Detail. detail is still null here, so finish() sets
                    // no result.
                    finish();
                }
            }
        }
    }

    private void exitUser() {
        // Posted so that setExitPicture runs after the carousel has been laid out.
        dataBinding.carousel.post(new Runnable() {
            @Override
            public void run() {
                dataBinding.carousel.setExitPicture();
            }
        });

        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setMode(1);
        alertDialog.setTitle_text("对方已关闭资料");
        alertDialog.setRealText("您来晚了，对方已经找到对象或有其他原因关闭了资料。去看看别的人吧。");
        alertDialog.setLeftText("确定");
        alertDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here leaves detail null, so the caller gets no result data.
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Order matters. anim() creates floatBtnAnimator, which the offset listener registered in
     * init() reads when it fires. setText relies on currIndex still being 0. addPictures starts
     * the carousel load, whose callback fades in the content.
     */
    private void initAll() {
        initStatus();
        addPictures();
        init();
        initListener();
        setText();
        anim();
        dataBind();
        loadFragment();
        loadPrefectureTag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the viewer's own profile is fetched again. Only the header fields and heart are
        // rebound; the carousel, status and tag are not rebuilt.
        if (detail != null && detail.getUserId().equals(user.getId())) {
            XieHouRequestUtils.getUserInfo(this, detail.getUserId(), new Callback() {
                @Override
                public void onData(String data) {
                    detail = JSON.parseObject(data, Detail.class);
                    dataBind();
                }
            });
        }
    }

    private void loadPrefectureTag() {
        // A null prefectureType leaves the tag hidden.
        Integer prefectureType = detail.getPrefectureType();
        if (prefectureType != null) {
            String[] s = new String[]{"高颜值", "名校", "留学生","长腿"};
            int[] bgId = new int[]{R.drawable.img_tag_1_1, R.drawable.img_tag_2_1, R.drawable.img_tag_3_1, R.drawable.img_tag_4_1};
            int[] imgId = new int[]{R.drawable.img_tag_1_2, R.drawable.img_tag_2_2, R.drawable.img_tag_3_2, R.drawable.img_tag_4_2};
            // Types 1 to 4 map to index 0 to 3 of the three parallel arrays; for example, type 2
            // uses the second label, background and icon. Larger values leave the tag hidden.
            if (prefectureType <= s.length) {
                dataBinding.tagBg.setVisibility(View.VISIBLE);
                dataBinding.tagBg.setBackgroundResource(bgId[prefectureType - 1]);
                dataBinding.tagText.setText(s[prefectureType - 1]);
                Glide.with(this).load(imgId[prefectureType - 1]).into(dataBinding.tagImg);
            }
        }
    }

    private void initStatus() {
        String lastOnlineTime = detail.getLastOnlineTime();
        if (lastOnlineTime != null) {
            // Both times are cut down to whole minutes before subtracting. A profile last online
            // 40 minutes ago gives result 40, which is past 15 but within 60, so the third label
            // is shown.
            long lastTime = (DateUtils.formatDate2Date(lastOnlineTime, true).getTime() / (1000 * 60));
            long currTime = (new Date().getTime() / (1000 * 60));
            long result = currTime - lastTime;
            // The thresholds in minutes are 1, 15, 60, 180, 1440, 4320 and 10080; anything older
            // gets the last label.
            if (result <= 1) {
                dataBinding.showStatus.setText("当前在线");
            } else if (result <= 15) {
                dataBinding.showStatus.setText("刚刚在线");
            } else if (result <= 60) {
                dataBinding.showStatus.setText("15分钟前活跃");
            } else if (result <= 60 * 3) {
                dataBinding.showStatus.setText("1小时前活跃");
            } else if (result <= 24 * 60) {
                dataBinding.showStatus.setText("3小时前活跃");
            } else if (result <= 24 * 60 * 3) {
                dataBinding.showStatus.setText("1天前在线");
            } else if (result <= 24 * 60 * 7) {
                dataBinding.showStatus.setText("3天前在线");
            } else {
                dataBinding.showStatus.setText("7天前在线");
            }
        }
    }

    private void initListener() {
        dataBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition ends in finish(), so the updated detail is still returned
                // to the caller.
                finishAfterTransition();
            }
        });
    }

    private void dataBind() {
        Integer isLike = detail.getIsLike();
        // Only sets the liked icon; an unliked state keeps whatever icon the heart already shows.
        if (isLike != null && isLike == 1) {
            dataBinding.heart.setImageResource(R.drawable.ic_like);
        }
        String place = ToolUtils.formatPlace(detail.getNewDistrictProvinceId(), -1, -1, "");
        String school = ToolUtils.formatSchool(detail.getSchoolProvinceId(), detail.getSchoolId(), "-");
        String edu = ToolUtils.getEdu(detail.getEdu());
        String education = "";
        // Takes the second dash-separated part of the formatted school, then appends the education
        // level. For example, school "A-B" with edu "C" gives "B - C". Without a dash, only the
        // education level is used, or "" if it is null.
        if (school != null && school.contains("-")) {
            education += school.split("-")[1];
            if (edu != null) {
                education += " - " + edu;
            }
        } else if (edu != null) {
            education = edu;
        }
        if (place == null) {
            place = "";
        }

        dataBinding.headTitle.setText(detail.getNickName());
        dataBinding.edu.setText(education);
        dataBinding.location.setText(place);
    }

    private void addPictures() {
        String allPicture = detail.getAllPicture();
        String[] arr = new String[0];
        if (allPicture != null) {
            arr = allPicture.split(";");
        }
        // The main picture is always added, so the dot count is one more than the number of usable
        // extra pictures.
        pictures.add(detail.getPicture());
        for (String s :
                arr) {
            // Entries without a dot are skipped. For example, "a.jpg;b;c.png" adds a.jpg and
            // c.png, which gives three pictures and three dots.
            if (s.lastIndexOf(".") == -1) continue;
            GlideFactory.downLoadFile(s);
            pictures.add(s);
        }
        dataBinding.nav.setDotNumber(pictures.size());
        // The full list, the content fade-in and the visit request all wait until the first
        // picture has loaded.
        dataBinding.carousel.setFirstPicture(detail.getPicture(), new Callback() {
            @Override
            public void onData(String data) {
                dataBinding.carousel.setList(pictures);
                finishLoad();
                XieHouRequestUtils.visit(PersonalInformationActivity.this, detail.getUserId());
            }
        });
        dataBinding.carousel.setListener(new CarouselLayout.OnclickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(PersonalInformationActivity.this, ReadActivity.class);
                // ReadActivity gets the whole list as a JSON array plus the tapped index.
                intent.putExtra("list", JSON.toJSONString(pictures));
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void scrollFinish(int position) {
                // Keeps the dot indicator in step with the carousel page after each scroll ends.
                dataBinding.nav.setIndex(position);
            }
        });
    }

    private void finishLoad() {
        // Reverses the hidden state set in onCreate: alpha goes from 0 to 1 and translationY from
        // 25 to 0, over 250 ms after a 300 ms delay.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(dataBinding.nestedScroll, "alpha", 0f, 1f);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(dataBinding.nestedScroll, "translationY", 25f, 0f);
        set.playTogether(alphaAnim, translationAnim);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(250);
        set.setStartDelay(300);
        set.start();
    }

    private void anim() {
        // floatMenu starts invisible; clickDotBtn, shield and report set the animator's direction
        // before starting it.
        floatBtnAnimator = AnimUtils.objectAnim(dataBinding.floatMenu, "alpha", 300, 0, 1);
    }

    private void loadFragment() {
        UserDetailFragment userDetailFragment = new UserDetailFragment();
        fragments.add(userDetailFragment);
        dataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page slides the tab cursor and restyles the tab titles.
                anim(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new PagerViewAdapter(getSupportFragmentManager(), fragments);
        dataBinding.viewPager.setAdapter(adapter);
    }

    /**
     * Centers the cursor within a quarter of the screen width. With a width of 1080 and a cursor
     * 60 wide, the quarter is 270, offset is (270-60)/2 = 105 and one is 270+105 = 375. It is
     * posted so the cursor's measured width is available.
     */
    private void draw() {
        final int screemW = ToolUtils.getMetrics().widthPixels;
        dataBinding.cursor.post(new Runnable() {
            @Override
            public void run() {
                int bmpW = dataBinding.cursor.getMeasuredWidth();
                offset = (screemW / 4 - bmpW) / 2;
                one = screemW / 4 + offset;
                int index = currIndex;
                // Resets the selection to the first tab, so setText highlights tab 0 to match the
                // cursor placed at offset.
                currIndex = 0;
                setText();
                dataBinding.cursor.setTranslationX(offset);
            }
        });
    }

    private void init() {
        dataBinding.title.setText(detail.getNickName());
        dataBinding.toolbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float maxScrollSize = appBarLayout.getMeasuredHeight();
                int distance = 50;
                // verticalOffset runs from 0 down to a negative value as the header collapses, so
                // this is how much of the app bar is still visible.
                int offset = (int) (maxScrollSize + verticalOffset);
                // Fully collapsed: the buttons get dark text on no background, the header turns
                // white and the title is fully shown.
                if (maxScrollSize == -verticalOffset) {
                    refactor(0, Color.BLACK);
                    dataBinding.showPeopleHeader.setBackgroundColor(Color.WHITE);
                    dataBinding.title.setAlpha(1f);
                    if (detail.getUserId().equals(user.getId())) {
                        dataBinding.dotBtn.setVisibility(View.GONE);
                        dataBinding.edit.setImageResource(R.drawable.img_edit_black);
                    }
                } else {
                    // The title fades in over the last 50 px of collapse. For example, 20 px left
                    // gives alpha 1 - 20/50 = 0.6.
                    if (offset < distance) {
                        dataBinding.title.setAlpha(1f - (float) ((double) offset * 1f / distance));
                    } else {
                        dataBinding.title.setAlpha(0f);
                    }
                    // Otherwise the buttons get a translucent black background (alpha 0x1b) with
                    // white text, so they stay readable over the photo.
                    refactor(Color.argb(0x1b, 0, 0, 0), Color.WHITE);
                    dataBinding.showPeopleHeader.setBackgroundColor(Color.TRANSPARENT);
                    if (detail.getUserId().equals(user.getId())) {
                        dataBinding.dotBtn.setVisibility(View.GONE);
                        dataBinding.edit.setImageResource(R.drawable.img_edit_white);
                    }
                }


                // Any scroll while the menu is visible and not animating closes it, because
                // clickDotBtn animates from 1 to 0 when alpha is above 0.
                if (!floatBtnAnimator.isRunning() && dataBinding.floatMenu.getAlpha() > 0) {
                    clickDotBtn();
                }
            }
        });
        // On the own profile the like/chat bars and the divider are hidden, and camera and edit
        // are shown.
        if (detail.getUserId().equals(user.getId())) {
            dataBinding.bottomLayout.setVisibility(View.GONE);
            dataBinding.functionLayout.setVisibility(View.GONE);
            dataBinding.camera.setVisibility(View.VISIBLE);
            dataBinding.edit.setVisibility(View.VISIBLE);
            dataBinding.line.setVisibility(View.GONE);
        }
    }

    /**
     * i is the background color and c the text color given to both the back and dot buttons.
     */
    private void refactor(int i, int c) {
        dataBinding.backBtn.setBackgroundColor(i);
        dataBinding.backBtn.setTextColor(c);
        dataBinding.backBtn.invalidate();
        dataBinding.dotBtn.setBackgroundColor(i);
        dataBinding.dotBtn.setTextColor(c);
        dataBinding.dotBtn.invalidate();
    }

    /**
     * Only a change between tabs 0 and 1 animates the cursor; selecting the current tab again
     * leaves it in place but still updates currIndex and the styling.
     */
    private void anim(int index) {
        ObjectAnimator ano = null;
        switch (index) {
            case 0:
                if (currIndex == 1) {
                    ano = AnimUtils.objectAnim(dataBinding.cursor, "translationX", 300, one, offset);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    ano = AnimUtils.objectAnim(dataBinding.cursor, "translationX", 300, offset, one);
                }
                break;
            default:
                break;
        }
        if (ano != null) ano.start();
        currIndex = index;
        setText();
    }

    public void setText() {
        // All titles are reset to grey 15sp first, then the selected one is set to dark 19sp, so
        // only one tab stays highlighted.
        TextView[] tvs = {dataBinding.tvOne, dataBinding.tvTwo};
        for (TextView tv : tvs) {
            tv.setTextColor(Color.rgb(0xb5, 0xb5, 0xb5));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        tvs[currIndex].setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        tvs[currIndex].setTextColor(Color.rgb(0x44, 0x44, 0x44));
    }

    public void clickDotBtn() {
        if (floatBtnAnimator.isRunning()) return;
        // Only an alpha of exactly 0 counts as hidden. Any other alpha, even partial, runs the
        // hide animation from 1 to 0.
        if (dataBinding.floatMenu.getAlpha() == 0) {
            floatBtnAnimator.setFloatValues(0, 1);
        } else {
            floatBtnAnimator.setFloatValues(1, 0);
        }
        floatBtnAnimator.start();
    }

    /**
     * Toggles the like before the request returns: isLike, likedNumber and the heart change first.
     * A null isLike counts as not liked; any other value than 0 counts as liked and becomes 0. The
     * second callback handles a failed
     * request by flipping isLike back with (x + 1) % 2, taking back the likedNumber change and
     * reloading the matching heart.
     */
    public void star(Callback c) {
        int i;
        if (detail.getIsLike() == null || detail.getIsLike() == 0) {
            i = 1;
        } else {
            i = 0;
        }
        detail.setIsLike(i);
        if (i == 0) {
            detail.setLikedNumber(detail.getLikedNumber() - 1);
            Glide.with(PersonalInformationActivity.this).load(R.drawable.ic_unlike).into(dataBinding.heart);
        } else {
            detail.setLikedNumber(detail.getLikedNumber() + 1);
            Glide.with(PersonalInformationActivity.this).load(R.drawable.ic_like).into(dataBinding.heart);
        }
        XieHouRequestUtils.likeOrDisLike(this, detail.getUserId(), i, new Callback() {
            @Override
            public void onData(String data) {
                // On success the changed detail is cached in ObjectHelper.starMap under the user
                // id, and then the optional callback runs.
                ObjectHelper.starMap.put(detail.getUserId(), detail);
                if (c != null) {
                    c.onData("");
                }
            }
        }, new Callback() {
            @Override
            public void onData(String data) {
                int i;
                detail.setIsLike((detail.getIsLike() + 1) % 2);
                detail.setLikedNumber(detail.getLikedNumber() + (detail.getIsLike() == 0 ? -1 : 1));
                if (detail.getIsLike() == 0) {
                    i = R.drawable.ic_unlike;
                } else {
                    i = R.drawable.ic_like;
                }
                Glide.with(PersonalInformationActivity.this).load(i).into(dataBinding.heart);
            }
        });
    }

    @Override
    public void finish() {
        if (detail != null) {
            Intent intent = new Intent();
            intent.putExtra("data", JSON.toJSONString(detail));
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public void shield() {
        // Runs only when the menu is fully shown, so taps during a fade are ignored. The menu
        // hides only after the server confirms.
        if (dataBinding.floatMenu.getAlpha() != 1) return;
        XieHouRequestUtils.shield(this, detail.getUserId(), new Callback() {
            @Override
            public void onData(String data) {
                floatBtnAnimator.setFloatValues(1, 0);
                floatBtnAnimator.start();
                ComponentUtils.showToast(PersonalInformationActivity.this, "拉黑成功");
            }
        });
    }

    public void report() {
        if (dataBinding.floatMenu.getAlpha() != 1) return;
        // The menu is hidden right away, before ReportActivity opens with the viewed userId.
        floatBtnAnimator.setFloatValues(1, 0);
        floatBtnAnimator.start();
        Intent intent = new Intent(PersonalInformationActivity.this, ReportActivity.class);
        intent.putExtra("userId", detail.getUserId());
        startActivity(intent);

    }

    public void clickChat() {
        // Any open ChatActivity is closed first, so the new chat with this user is the one left on
        // the stack.
        AppManager.getInstance().finishActivity(ChatActivity.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", detail.getUserId());
        jsonObject.put("nickName", detail.getNickName());
        jsonObject.put("picture", detail.getPicture());
        ToolUtils.startJsonIntent(jsonObject, PersonalInformationActivity.this, ChatActivity.class);
    }

    public void wechat() {
        // Fetches the current user's own info, not the viewed profile, to check whether they have
        // set their own WeChat number before asking to exchange. The local detail hides the field.
        XieHouRequestUtils.getUserInfo(this, user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                Detail detail = JSON.parseObject(data, Detail.class);
                String wechatNumber = detail.getWechatNumber();
                if (wechatNumber == null || wechatNumber.equals("")) {
                    addWeChatNumber();
                } else {
                    checkVip();
                }
            }
        });
    }

    private void addWeChatNumber() {
        SwitchWeChatDialog switchWeChatDialog = new SwitchWeChatDialog(this);
        switchWeChatDialog.setConfirmListener(new SwitchWeChatDialog.OnClickListener() {
            @Override
            public void onClick(String str) {
                // Input shorter than 6 characters is rejected and the dialog stays open. Otherwise
                // the dialog closes at once, and checkVip runs only after the server accepts the
                // number.
                if (str.length() < 6) {
                    ComponentUtils.showToast(PersonalInformationActivity.this, "请输入正确的微信格式");
                } else {
                    XieHouRequestUtils.addWeChat(PersonalInformationActivity.this, str, new Callback() {
                        @Override
                        public void onData(String data) {
                            checkVip();
                        }
                    });
                    switchWeChatDialog.dismiss();
                }
            }
        });
        switchWeChatDialog.show();
    }

    private void checkVip() {
        // Uses the cached VIP flag on the shared user; getVipInfo updates it after a payment.
        if (user.getIsVipUser() == 1) {
            showSwitchApplyDialog();
        } else {
            XieHouRequestUtils.getVipTypeList(this, new Callback() {
                @Override
                public void onData(String str) {
                    JSONObject jsonObject = JSON.parseObject(str);
                    // The plans are read from the "result" array; a missing array reaches
                    // showVipDialog as null and shows the error toast.
                    JSONArray arr = jsonObject.getJSONArray("result");
                    showVipDialog(arr);
                }
            });
        }
    }

    private void showVipDialog(JSONArray arr) {
        if (arr != null) {
            VIPDialog vipDialog = new VIPDialog(PersonalInformationActivity.this);
            vipDialog.setArr(arr);
            vipDialog.setListener(new VIPDialog.OnPayListener() {
                @Override
                public void pay(int id) {
                    //购买
                    requestZFB(id, new Callback() {
                        @Override
                        public void onData(String data) {
                            // The payment callback arrives on the payment thread, so the UI work
                            // is moved to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("GGG", data + " ???");
                                    // Only status "9000" is treated as success and triggers a
                                    // refresh of the VIP state; the dialog is dismissed in both
                                    // cases.
                                    if (data.equals("9000")) {
                                        getVipInfo();
                                    } else {
                                        ComponentUtils.showToast(PersonalInformationActivity.this, "支付失败");
                                    }
                                    vipDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            });
            vipDialog.show();
        } else {
            ComponentUtils.showToast(PersonalInformationActivity.this, "获取vip列表错误");
        }
    }

    private void getVipInfo() {
        XieHouRequestUtils.getUserInfo(this, user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                Detail detail = JSON.parseObject(data, Detail.class);
                // Copies the new VIP fields into the shared user object, so later checkVip and
                // showSuperHeart calls see the purchase.
                user.setIsVipUser(detail.getIsVipUser());
                user.setVipTime(detail.getVipTime());
                user.setIsPermanentPlatinumCard(detail.getIsPermanentPlatinumCard());
                ComponentUtils.showToast(PersonalInformationActivity.this, "支付成功");
            }
        });
    }

    /**
     * Asks the server for an order for plan id and passes the order string from "result" to
     * Alipay's payV2. The callback receives the "resultStatus" value on the payment thread.
     */
    private void requestZFB(int id, Callback callback) {
        XieHouRequestUtils.buyVip(PersonalInformationActivity.this, id, new Callback() {
            @Override
            public void onData(String data) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        JSONObject jsonObject1 = JSON.parseObject(data);
                        String result = jsonObject1.getString("result");
                        PayTask alipay = new PayTask(PersonalInformationActivity.this);
                        Map<String, String> result1 = alipay.payV2(result, true);
                        callback.onData(result1.get("resultStatus"));
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    private void showSwitchApplyDialog() {
        // Reads the viewed profile's WeChat number. If it is already present, the number is shown
        // directly and no request is sent.
        String wechatNumber = detail.getWechatNumber();
        if (wechatNumber != null && !wechatNumber.equals("")) {
            ShowWechatNumberDialog showWechatNumberDialog = new ShowWechatNumberDialog(this);
            showWechatNumberDialog.setText(detail.getWechatNumber());
            showWechatNumberDialog.show();
        } else {
            SwitchWeChatApplyDialog switchWeChatApplyDialog = new SwitchWeChatApplyDialog(this);
            switchWeChatApplyDialog.setConfirmListener(new SwitchWeChatApplyDialog.OnClickListener() {
                @Override
                public void onClick(String str) {
                    XieHouRequestUtils.switchWeChat(PersonalInformationActivity.this, detail.getUserId(), new Callback() {
                        @Override
                        public void onData(String data) {
                            // After the server accepts the exchange request, a chat message
                            // carrying the entered text is sent, then the user is told to wait.
                            sendWeChatMessage(str);
                            ComponentUtils.showToast(PersonalInformationActivity.this, "我们已将你的交换微信请求发送给对方，请耐心等待，对方同意后我们会第一时间通知你");
                            switchWeChatApplyDialog.dismiss();
                        }
                    });
                }
            });
            switchWeChatApplyDialog.show();
        }
    }

    private void sendWeChatMessage(String str) {
        // Builds a "system/wechat" message addressed to the viewed user. It is broadcast locally,
        // stored in the message database and sent over the socket connection, in that order.
        Message message = WebSocketMsgHelper.getWebSocketMsgHelper().createMessage("system/wechat", detail.getUserId() + "", str);
        MessageUtils.broadcastMessage("send", JSON.toJSONString(message));
        MessageHelper.getInstance().insertMessage(message);
        WSListener.send(WebSocketMsgHelper.getWebSocketMsgHelper().createSendBody(message).toJSONString());
    }

    public void showSuperHeart() {
        SuperStarDialog superStarDialog = new SuperStarDialog(this);
        superStarDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-VIP users get the VIP purchase dialog instead, and the super-heart dialog
                // stays open behind it.
                if (user.getIsVipUser() == 1) {
                    requestSuperHeart();
                } else {
                    XieHouRequestUtils.getVipTypeList(PersonalInformationActivity.this, new Callback() {
                        @Override
                        public void onData(String str) {
                            JSONObject jsonObject = JSON.parseObject(str);
                            JSONArray arr = jsonObject.getJSONArray("result");
                            showVipDialog(arr);
                        }
                    });
                }

            }

            private void requestSuperHeart() {
                XieHouRequestUtils.superHeart(PersonalInformationActivity.this, detail.getUserId(), new Callback() {
                    @Override
                    public void onData(String data) {
                        // A super-heart also counts as a like. If the profile is not liked yet,
                        // star runs first, and finished waits for the like request to succeed.
                        if (detail.getIsLike() != null && detail.getIsLike() == 1) {
                            finished();
                        } else {
                            star(new Callback() {
                                @Override
                                public void onData(String data) {
                                    finished();
                                }
                            });
                        }
                    }

                    private void finished() {
                        ExplosionField explosionField = ExplosionField.attach2Window(PersonalInformationActivity.this);
                        // The tmp view is scaled to full size just before it explodes, so the
                        // effect is visible.
                        dataBinding.tmp.setScaleX(1);
                        dataBinding.tmp.setScaleY(1);
                        explosionField.explode(dataBinding.tmp);
                        ComponentUtils.showToast(PersonalInformationActivity.this, "超级心动成功");
                        // Marks the detail so the super-heart state goes back to the caller
                        // through finish().
                        detail.setIsItSuperHeart(1);
                        superStarDialog.dismiss();
                    }
                });
            }
        });
        superStarDialog.show();
    }

    public void edit() {
        Intent intent = new Intent(PersonalInformationActivity.this, MoreInformationActivity.class);
        if (detail.getUserId().equals(user.getId())) {
            // type 2 opens MoreInformationActivity for the own profile and type 1 for someone
            // else's; id is always the viewed user's id.
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 1);
        }
        intent.putExtra("id", detail.getUserId());
        startActivity(intent);
    }

    public void camera() {
        // Opens PhotoSettingActivity with no JSON payload.
        ToolUtils.startJsonIntent(null, PersonalInformationActivity.this, PhotoSettingActivity.class);
    }

}
