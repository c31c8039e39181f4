/*
 * A settings screen that routes taps to the account security, blocklist, feedback and about
 * screens. It shows the size of the app's external cache directory, clears that directory after
 * confirmation, and logs the user out. Measuring and clearing each run on a new thread through
 * RxJava and post their single result back to the main thread, where cacheText is updated. Logout
 * first finishes all activities through AppManager, then deletes the saved credentials, opens
 * MainActivity, closes the IM socket and cancels the device registration.
 */
package com.talnonex.marryapp.activity.config;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.FeedbackActivity;
import com.talnonex.marryapp.activity.common.ShieldListActivity;
import com.talnonex.marryapp.activity.main.MainActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.newhttp.utils.IMRequestUtils;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.FileUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import q.rorbin.badgeview.QBadgeView;

public class ConfigActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView title;
    private LinearLayout accountSecurity;
    private LinearLayout banList;
    private LinearLayout adviceFeedback;
    private LinearLayout about;
    private RelativeLayout loginOut;
    private LinearLayout clearCache;
    private FrameLayout badgeLayout;
    private TextView cacheText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        title.setText(ToolUtils.getResourceString(R.string.config));
        // The badge is bound to badgeLayout and placed at the end, vertically centred. No badge
        // count is set in this method.
        QBadgeView badgeView = new QBadgeView(this);
        badgeView.bindTarget(badgeLayout);
        badgeView.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        badgeView.setGravityOffset(35.0f, 0.0f, true);
        // The cache size is loaded every time the screen is created, so the label reflects the
        // directory at that moment.
        loadAllFile();
    }

    private void loadAllFile() {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // Walking the folder can be slow, so it runs on the new thread. Exactly one value
                // is emitted, and the consumer on the main thread receives it.
                emitter.onNext(FileUtils.getFolderSize(getExternalCacheDir()));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long size) throws Exception {
                        // Multiplying by 1.0 forces floating-point division. For example, 3670016
                        // bytes / 1024 / 1024 = 3.5, shown as "3.5MB". With integer division the
                        // result would be 3.
                        double bytes = size * 1.0 / 1024 / 1024;
                        cacheText.setText(String.format("%.1f", bytes) + "MB");
                    }
                });
    }

    /**
     * 清除缓存
     */
    private void clearAllFile() {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setText("清理缓存中...");
        loading.show();
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // Deletion runs off the main thread. Afterwards 0 is emitted so the label can be
                // reset.
                FileUtils.deleteFolderFile(getExternalCacheDir(), false);
                emitter.onNext(0L);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long size) throws Exception {
                        // The label is set from the emitted zero, always "0.0MB", rather than by
                        // measuring the folder again.
                        double bytes = size * 1.0;
                        cacheText.setText(String.format("%.1f", bytes) + "MB");
                        ComponentUtils.showToast(ConfigActivity.this, "清除缓存成功");
                        // The loading dialog shown at the start of this method is dismissed only
                        // after the label and toast are updated.
                        loading.dismiss();
                    }
                });
    }

    /**
     * 显示清除弹窗
     */
    private void showClearDialog() {
        final AlertDialog dialog = new AlertDialog(this);
        dialog.setMode(2);
        dialog.setRealText("确定清空所有缓存吗？");
        dialog.setLeftTextColor(Color.parseColor("#444444"));
        dialog.setLeftText("取消");
        dialog.setRightTextColor(Color.RED);
        dialog.setRightText("确定");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearAllFile shows its own loading dialog, so the confirmation dialog can be
                // dismissed right after starting it.
                clearAllFile();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initListener() {
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All remaining rows share this activity's onClick, which dispatches on the view id.
        accountSecurity.setOnClickListener(this);
        banList.setOnClickListener(this);
        adviceFeedback.setOnClickListener(this);
        about.setOnClickListener(this);
        loginOut.setOnClickListener(this);
        clearCache.setOnClickListener(this);
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        accountSecurity = findViewById(R.id.account_security);
        banList = findViewById(R.id.ban_list);
        adviceFeedback = findViewById(R.id.advice_feedback);
        about = findViewById(R.id.about);
        loginOut = findViewById(R.id.login_out);
        badgeLayout = findViewById(R.id.badge_layout);
        cacheText = findViewById(R.id.cache_text);
        clearCache = findViewById(R.id.clear_cache);
    }

    @Override
    public void onClick(View v) {//点击事件
        // An id not listed in the switch does nothing.
        switch (v.getId()) {
            case R.id.account_security://账号安全
                ToolUtils.startJsonIntent(null,this, AccountSecurityActivity.class);
                break;
            case R.id.ban_list://黑名单
                ToolUtils.startJsonIntent(null,this, ShieldListActivity.class);
                break;
            case R.id.advice_feedback://意见反馈
                ToolUtils.startJsonIntent(null,this, FeedbackActivity.class);
                break;
            case R.id.about://关于
                ToolUtils.startJsonIntent(null,this, AboutActivity.class);
                break;
            case R.id.login_out://退出登录
                loginOut();
                break;
            case R.id.clear_cache://清除缓存
                showClearDialog();
                break;
        }
    }

    private void loginOut() {
        // All open activities are finished first, so the MainActivity started below is not closed
        // with them.
        AppManager.getInstance().finishAllActivity();
        //清空缓存的用户账号和密码，并跳转至主界面
        SpUtil.delete("account");
        SpUtil.delete("password");
        ToolUtils.startJsonIntent(null,this, MainActivity.class);
        WSListener.close();//断开IM链接
        destroyRegId();
    }

    //注销设备ID
    private void destroyRegId() {
        // The registration is cancelled through IMRequestUtils using this activity as context.
        IMRequestUtils.cancelRegId(this);
    }




}
