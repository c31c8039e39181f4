/*
 * Lets the signed-in user pick one of four reasons and then cancel the account after a
 * confirmation dialog and a password check. dataBind labels the four option rows from string
 * resources. initListener makes the rows a single-choice group whose state lives in isSelect,
 * enabling the logout button only while one is chosen. logout() opens the confirmation dialog,
 * whose right button opens a password dialog. A matching password sends the selected reason to
 * cancelRegister, and success clears the stored credentials and restarts at LoginActivity.
 */
package com.talnonex.marryapp.activity.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.LoginActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityLogoutBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;

public class LogoutActivity extends BaseActivity {
    /**
     * Both dialogs are built on first use and reused on every later call.
     */
    private AlertDialog dialog,ediDialog;
    private RelativeLayout back;
    private TextView title;
    private ActivityLogoutBinding bind;
    private LogoutModelView model;
    private User user;
    /**
     * views, string and isSelect share indices 0 to 3: row i shows string[i], and its selection is
     * isSelect[i].
     */
    private View[] views;
    private int[] string;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this,R.layout.activity_logout);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model = new LogoutModelView(this);
        bind.setModel(model);
        user = ObjectHelper.getInstance().getUser();
        initView();
        // initListener loops over views, so dataBind has to fill the arrays first or that loop
        // would throw a NullPointerException.
        dataBind();
        initListener();
    }

    private boolean[] isSelect;
    private void dataBind() {
        title.setText(ToolUtils.getResourceString(R.string.logout));
        views = new View[]{bind.layout1,bind.layout2,bind.layout3,bind.layout4};
        isSelect = new boolean[]{false,false,false,false};
        string = new int[]{R.string.logout_reason_1,R.string.logout_reason_2,R.string.logout_reason_3,R.string.logout_reason_4};
        for (int i=0;i<views.length;i++){
            TextView textView = views[i].findViewById(R.id.tv);
            textView.setText(ToolUtils.getResourceString(string[i]));
        }
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0;i<views.length;i++){
            // Copy of the loop index that the listener can capture, since i keeps changing.
            final int position = i;
            views[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear every other row first, then toggle this one, so at most one row is
                    // ever selected; tapping the selected row again leaves none selected.
                    cancelAll(position);
                    ImageView imageView = views[position].findViewById(R.id.ck);
                    if (isSelect[position]){
                        isSelect[position] = false;
                        imageView.setImageResource(R.drawable.ic_radio_not_select);
                    }else {
                        isSelect[position] = true;
                        imageView.setImageResource(R.drawable.ic_radio_select);
                    }
                    checkButton();
                }

                // Enables the logout button if any row is selected and disables it otherwise.
                private void checkButton() {
                    for (boolean b : isSelect) {
                        if (b) {
                            bind.logout.setEnabled(true);
                            return;
                        }
                    }
                    bind.logout.setEnabled(false);
                }

                // Deselects every row except position and resets its icon; the parameter shadows
                // the captured position and carries the same value.
                private void cancelAll(int position) {
                    for (int i=0;i<isSelect.length;i++){
                        if (i != position) {
                            isSelect[i] = false;
                            ImageView imageView = views[i].findViewById(R.id.ck);
                            imageView.setImageResource(R.drawable.ic_radio_not_select);
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        back = (RelativeLayout) findViewById(R.id.back);
    }

    /**
     * Public entry point for the cancellation flow; the right button opens the password dialog
     * before dismissing this one.
     */
    public void logout(){
        if (dialog == null) {
            dialog = new AlertDialog(this);
            dialog.setMode(2);
            dialog.setRealText(ToolUtils.getResourceString(R.string.logout_message));
            dialog.setLeftText("\u5173\u95ed");
            dialog.setRightText("\u786e\u5b9a");
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void showEditDialog() {
        if (ediDialog == null) {
            ediDialog = new AlertDialog(this);
            ediDialog.setMode(3);
            ediDialog.setRealText("\u8bf7\u8f93\u5165\u7528\u6237\u5bc6\u7801\u4ee5\u786e\u8ba4\u6ce8\u9500");
            ediDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ediDialog.setLeftText("\u5173\u95ed");
            ediDialog.setRightText("\u786e\u5b9a");
            ediDialog.setHint("");
            ediDialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ediDialog.dismiss();
                }
            });
            ediDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the typed text with the value stored under password in SpUtil. The
                    // dialog is dismissed on either outcome, and a mismatch only shows a toast.
                    if (ediDialog.getContent().equals(SpUtil.find("password"))) {
                        requestLogout();
                    } else {
                        ComponentUtils.showToast(LogoutActivity.this,"\u5bc6\u7801\u8f93\u5165\u6709\u8bef");
                    }
                    ediDialog.dismiss();
                }
            });
        }
        ediDialog.show();
    }

    private void requestLogout() {
        // Reached only after a password match; the callback acts on any response without reading
        // its body.
        XieHouRequestUtils.cancelRegister(this, getReason(), new Callback() {
            @Override
            public void onData(String data) {
                // Remove the saved credentials, close every open activity through AppManager, then
                // open LoginActivity with no JSON payload.
                SpUtil.delete("account");
                SpUtil.delete("password");
                ComponentUtils.showToast(LogoutActivity.this,"\u8d26\u53f7\u6ce8\u9500\u6210\u529f");
                AppManager.getInstance().finishAllActivity();
                ToolUtils.startJsonIntent(null, LogoutActivity.this, LoginActivity.class);
            }
        });
    }

    /**
     * Joins the text of each selected reason, each followed by a semicolon. Because the rows are
     * single-choice, this yields one reason plus ';', or an empty string if nothing is selected.
     */
    private String getReason() {
        StringBuilder builder = new StringBuilder();
        for (int i=0;i<views.length;i++){
            if (isSelect[i]){
                builder.append(getResources().getString(string[i]));
                builder.append(";");
            }
        }
        return builder.toString();
    }
}
