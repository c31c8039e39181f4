/*
 * Hosts the app's main three-tab screen: a ViewPager of fragments with a bottom bar of three icon
 * layouts whose images switch between a plain and a selected drawable as pages change. Unless it
 * is started with type "visiting", onCreate also loads the current user and runs a chain of
 * startup checks: unread counts for the news badge, an education-verification prompt, a
 * promotional card shown at most about once a day, and a version check. In visiting mode only the
 * first fragment is added, and every bottom-bar tap shows a dialog instead of switching pages. A
 * "loginOut" message subscription, held from onCreate to onDestroy, finishes all activities and
 * returns to MainActivity.
 */
package com.talnonex.marryapp.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.WebViewActivity;
import com.talnonex.marryapp.activity.identification.EduAuthActivity;
import com.talnonex.marryapp.activity.main.MainActivity;
import com.talnonex.marryapp.adapter.PagerViewAdapter;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.entity.Action;
import com.talnonex.marryapp.entity.Activities;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.fragment.ContactsListFragment;
import com.talnonex.marryapp.fragment.DetailFragment;
import com.talnonex.marryapp.fragment.MainFragment;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.LogUtils;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.ActivityCardDialog;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.EduAlertDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExhibitionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Number of bottom-bar tabs; onPageSelected loops over it, so it must match the lengths of
     * icons, BEFORE_IMAGE and AFTER_IMAGE.
     */
    private static final int ITEM_NUM=3;
    public ImageView[] icons=new ImageView[3];
    /**
     * Unselected tab drawables, indexed by page position; AFTER_IMAGE holds the selected ones in
     * the same order.
     */
    private final static int[] BEFORE_IMAGE={R.drawable.ic_home_before,R.drawable.ic_info_before,R.drawable.ic_detail_before};
    private final static int[] AFTER_IMAGE={R.drawable.ic_main_after,R.drawable.ic_info_after,R.drawable.ic_detail_after};



    public MainFragment mainFragment;
    public ContactsListFragment contactsListFragment;
    public DetailFragment detailFragment;

    private List<Fragment> fragments=new ArrayList<>();
    private PagerViewAdapter adapter;

    private TextView infoText;
    private TextView newsText;
    /**
     * Set when the user taps the button to enable notifications, so that onResume can check on
     * return whether they were actually turned on, and then clear the flag.
     */
    private boolean isRequest;

    /**
     * Taken from the launching intent's "type" extra; "visiting" turns off the startup checks, the
     * extra fragments and tab switching.
     */
    public String type;
    /**
     * Created the first time a visitor taps a tab and reused for later taps.
     */
    private AlertDialog dialog;

    private User user;

    public ViewPager mViewPager;
    private RelativeLayout main_layout;
    private RelativeLayout info_layout;
    private RelativeLayout news_layout;
    /**
     * Education-verification prompt built by checkEdu; onRestart and onActivityResult read it, and
     * it stays null when no prompt was needed.
     */
    EduAlertDialog eduAlertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition);
        //注册监听账号登陆的消息
        MessageUtils.subscribe("loginOut",loginOut);

        //初始化数据
        Intent intent = getIntent();
        if(intent!=null) {
            // Only a non-null extra overwrites the field, so without one type stays null, which
            // counts as normal (non-visiting) mode.
            String type=intent.getStringExtra("type");
            if(type!=null)
                this.type=type;
        }


        // The views must be looked up before initListener and initFragment use them.
        initView();
        initListener();
        if(!"visiting".equals(type)) {
            user = ObjectHelper.getInstance().getUser();

            //检查是否有新的消息
            checkNew();
            checkEdu();
            //展示活动平台卡片
            showActivityCard();
            //检查是否有更新的版本
            XieHouRequestUtils.checkVersion(this,false);
        }
        // Runs in both modes; initFragment decides how many fragments to add.
        initFragment();

    }

    /**
     * Fetches the current activity promotion and shows its card at most about once a day, as long
     * as the stored last-shown date is not after the promotion's popup deadline.
     */
    private void showActivityCard() {
        XieHouRequestUtils.activityHome(this, new Callback() {
            @Override
            public void onData(String response) {

                //解析活动的json数据
                JSONObject jsonObject = JSON.parseObject(response);
                String result = jsonObject.getString("result");
                if(result!=null) {
                    final Activities main_activity = JSON.parseObject(result, Activities.class);
                    // The previous date is read before the next lines overwrite it, so the checks
                    // below compare against the last visit, not today.
                    String date = SpUtil.find("popUpDate");
                    //在获取后去获取当前的时间
                    String newDate = DateUtils.date2FormatDate(new Date(), false);
                    SpUtil.saveOrUpdate("popUpDate",newDate);

                    // No stored date means the card has never been shown, so it is shown right
                    // away.
                    if(date==null){
                        popUp(main_activity);
                    }else {
                        //首先判断截至时间
                        String deadline = DateUtils.formatNewDate(main_activity.getPopUpDeadline(),false);

                        // The formatted dates are compared as strings, so this relies on both
                        // coming out of DateUtils in the same format.
                        if (date.compareTo(deadline) <= 0) {
                            // 86400000 ms is 24 hours. If the last stored date parses to a moment
                            // more than a day ago, the card is shown again; a date from earlier
                            // today fails this test.
                            if(System.currentTimeMillis()-DateUtils.formatDate2Date(date,false).getTime()> 86400000L){
                                popUp(main_activity);
                            }

                        }
                    }
                }
            }

            private void popUp(final Activities main_activity) {
                // Delays the card by 3000 ms after the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //参加活动
                        ActivityCardDialog dialog = new ActivityCardDialog(ExhibitionActivity.this);
                        dialog.setPictureUrl(main_activity.getActivityHomePopup());
                        //获得活动连接
                        final String url = main_activity.getActivityLink();
                        // Only links starting with "http" get a click handler; otherwise the card
                        // shows the picture with no tap action.
                        if(url!=null&&url.startsWith("http")) {
                            dialog.setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击跳转
                                    Intent intent = new Intent(ExhibitionActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("showHeader", true);
                                    startActivity(intent);
                                }
                            });
                        }
                        dialog.show();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Sums three counters for the news badge: new likes and new visits from the number API, then
     * the result of getIsNewMessage. For example, 3 + 2 + 1 gives a badge of 6.
     */
    private void checkNew() {
        new ObservableBinder(this).loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String message) {

                        JSONObject jsonObject = JSON.parseObject(message).getJSONObject("result");
                        final int addBeLikeNumber = jsonObject.getIntValue("addBeLikeNumber");
                        final int addVisitedNumber = jsonObject.getIntValue("addVisitedNumber");

                        // The second request is sent only after the first one answers, so the two
                        // addends are captured as final locals.
                        XieHouRequestUtils.getIsNewMessage(ExhibitionActivity.this, new Callback() {
                            @Override
                            public void onData(String jsonString) {
                                int result = JSON.parseObject(jsonString).getIntValue("result");

                                setNewsBadgeText(addBeLikeNumber + addVisitedNumber + result);
                            }
                        });
                    }
                }).bind(ApiFactory.getApi(XieHouApi.class).number(XieHouRequestUtils.createJSONBody(new JSONObject())));
    }

    /**
     * 检查学历
     */
    public void checkEdu() {
        // Prompts only when both ID-card state and picture state are 1 and the student-card state
        // is 0 or 2. The prompt cannot be dismissed until onRestart makes it cancelable.
        if(user==null) return;
        Integer idState = user.getIdCardState();
        Integer handState = user.getPictureState();
        if(idState==1&&handState==1) {
            Integer eduState = user.getStudentCardState();
            if (eduState == 0 || eduState == 2) {
                eduAlertDialog = new EduAlertDialog(this);
                eduAlertDialog.setCancelable(false);
                eduAlertDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(ExhibitionActivity.this, EduAuthActivity.class);
                        intent1.putExtra("type", 2);
                        // Request code 101 is matched in onActivityResult to decide whether to
                        // close the prompt.
                        startActivityForResult(intent1, 101);
                    }
                });
                eduAlertDialog.show();
            }
        }
    }
    /**
     * Subscribed under "loginOut" in onCreate and removed in onDestroy. On any message it shows a
     * toast, finishes every activity known to AppManager and starts MainActivity.
     */
    private Action<String> loginOut=new Action<String>() {
        @Override
        public void onNext(String msg) {
            ComponentUtils.showToast(GlobalApplication.getContext(), "您的账号在其他手机上登录了");
            AppManager.getInstance().finishAllActivity();
            ToolUtils.startJsonIntent(null,ExhibitionActivity.this, MainActivity.class);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // isRequest is true only after the user chose to enable notifications in showDialog, so
        // this shows a toast if they are still off when the user comes back.
        if(isRequest) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(GlobalApplication.getContext());
            boolean isOpend = manager.areNotificationsEnabled();
            if(!isOpend) {
                ComponentUtils.showToast(this,"开启通知失败");
            }
            isRequest = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once the user has left and come back, the education prompt can be dismissed with back.
        if(eduAlertDialog!=null){
            eduAlertDialog.setCancelable(true);
        }
    }

    private void openDialog() {

        LogUtils.requestAccount(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageUtils.unsubscribe("loginOut",loginOut);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent with "operator" set to "select" jumps to the third page with animation;
        // other intents are ignored.
        String operation = intent.getStringExtra("operator");
        if("select".equals(operation)){
            mViewPager.setCurrentItem(2,true);
        }
    }

    /**
     * Builds the page list (one fragment for visitors, three otherwise), registers the tab
     * listener and attaches the adapter.
     */
    private void initFragment() {
        Log.e("TTTTT","大小为"+getSupportFragmentManager().getFragments().size());
        mainFragment = new MainFragment();

        fragments.add(mainFragment);
        if(!"visiting".equals(type)) {
            //正常情况下才加入这些
            contactsListFragment = new ContactsListFragment();
            detailFragment=new DetailFragment();
            fragments.add(contactsListFragment);
            fragments.add(detailFragment);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the unread-message badge on every page change.
                setBadges();
                // All icons are first reset to their unselected image; then only the selected
                // page's icon gets its selected image.
                for(int i=0;i<ITEM_NUM;i++){
                    Glide.with(ExhibitionActivity.this).load(BEFORE_IMAGE[i]).into(icons[i]);
                }
                Glide.with(ExhibitionActivity.this).load(AFTER_IMAGE[position]).into(icons[position]);
                // Page 2 uses the other status-bar style; page 1 also runs the daily
                // notification-permission check.
                if(position==2) {
                    ToolUtils.setStatusBarColor(ExhibitionActivity.this,false);

                }else{
                    ToolUtils.setStatusBarColor(ExhibitionActivity.this,true);
                    if(position==1) {
                        checkNotification();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认选中第一页
        mViewPager.setCurrentItem(0);
        // The first icon is highlighted directly here rather than through the page listener.
        Glide.with(this).load(AFTER_IMAGE[0]).into(icons[0]);
        adapter = new PagerViewAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(adapter);

    }

    /**
     * Shows the notification prompt at most once per 24 hours (86400000 ms). The stored value is
     * the epoch millis of the last check, so a check at 10:00 today suppresses the prompt until
     * after 10:00 tomorrow.
     */
    private void checkNotification() {
        String time = SpUtil.find("notification_time");
        long now = new Date().getTime();
        if(time!=null){
            long last = Long.valueOf(time);
            if(now-last>86400000L){
                alertNotificationAndSave(now);

            }
        }else {

            alertNotificationAndSave(now);
        }
    }

    private void alertNotificationAndSave(long now) {
        NotificationManagerCompat manager= NotificationManagerCompat.from(GlobalApplication.getContext());
        boolean isOpend=manager.areNotificationsEnabled();
        if(!isOpend){
            showDialog();
        }
        // The time is saved even when notifications are already on, so the check itself runs at
        // most once a day, not only the dialog.
        SpUtil.saveOrUpdate("notification_time", String.valueOf(now));
    }

    private void showDialog() {
        final AlertDialog dialog=new AlertDialog(this);
        dialog.setMode(2);
        dialog.setRealText("你尚未开启系统通知，可能无法及时收到TA的消息");
        dialog.setLeftText("取消");
        dialog.setRightText("开启");
        dialog.setLeftTextColor(Color.parseColor("#444444"));
        dialog.setRightTextColor(Color.parseColor("#5D75E0"));
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRequest=true;
                ToolUtils.requestNotification(ExhibitionActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setInfoBadgeText(int number){
        setBadge(infoText,number);

    }

    public void setNewsBadgeText(int number){
        setBadge(newsText,number);
    }

    /**
     * Shared badge rule: above 99 shows "99+", 1 to 99 shows the number, and zero or negative
     * hides the badge. For example, 150 gives "99+" and 5 gives "5".
     */
    private void setBadge(TextView textView, int number) {
        if(number>99) {
            textView.setVisibility(View.VISIBLE);

            textView.setText("99+");
        }
        else if(number>0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(number+"");
        }
        else
            textView.setVisibility(View.GONE);
    }

    private void setBadges() {

        // Counts unread messages for the current user's id with its prefix added (read state
        // false) and shows the count on the info badge.
        MessageHelper.getInstance().queryAllNotReadNumByReadState(ToolUtils.addXieHouPrefix( ObjectHelper.getInstance().getUser().getId()+""), false, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

                // The Long count is narrowed to int through its string form.
                setInfoBadgeText(Integer.parseInt(aLong+""));

            }
        });
    }



    private void initListener() {
        main_layout.setOnClickListener(this);
        info_layout.setOnClickListener(this);
        news_layout.setOnClickListener(this);
    }

    private void initView() {
        icons[0]=(ImageView)findViewById(R.id.main);
        icons[1]=(ImageView)findViewById(R.id.info);
        icons[2]=(ImageView)findViewById(R.id.news);

        main_layout=(RelativeLayout)findViewById(R.id.main_layout);
        info_layout=(RelativeLayout)findViewById(R.id.info_layout);
        news_layout=(RelativeLayout)findViewById(R.id.news_layout);
        mViewPager=(ViewPager)findViewById(R.id.view_pager);

        //设置消息个数
        infoText=(TextView)findViewById(R.id.number2);
        newsText=(TextView)findViewById(R.id.number3);


    }

    @Override
    public void onClick(View v) {
        // Visitors cannot switch tabs: every tap shows the same dialog and returns.
        if("visiting".equals(type)) {
            if(dialog==null)
                dialog = ComponentUtils.createGoaGoDialog(this);
            dialog.show();
            return;
        }
        switch (v.getId()) {
            case R.id.main_layout:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.info_layout:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.news_layout:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the detail fragment before request 101 is handled here.
        detailFragment.onActivityResult(requestCode,resultCode,data);
        // Closes the education prompt only if it is still showing and the user's student-card
        // state is no longer 0 or 2.
        if(resultCode==RESULT_OK&&requestCode==101) {
            //校验学历验证

            if(eduAlertDialog!=null&&eduAlertDialog.isShowing()&&(user.getStudentCardState()!=0&&user.getStudentCardState()!=2)) {

                eduAlertDialog.dismiss();
            }

        }
    }
}
