/*
 * Shows the current user's VIP status and sells VIP plans through Alipay. onCreate fills the
 * header from the cached user, and dataBind fetches the plan list into vipTypes. The button opens
 * a plan dialog only once that list has arrived. Choosing a plan fetches an order string from the
 * server, runs Alipay's PayTask on a new thread, and hands the status back to the UI thread. On
 * "9000" the user's VIP fields are refetched and the screen is redrawn.
 */
package com.talnonex.marryapp.activity.info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityVipinformationBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.VIPDialog;

import java.util.Map;

/**
 * @Description VIP信息
 */
public class VIPInformationActivity extends BaseActivity {
    private ActivityVipinformationBinding dataBinding;
    private User user;
    /**
     * Stays null until getVipTypeList responds; showDialog checks it and shows an error toast
     * while it is null.
     */
    private JSONArray vipTypes;
    private VIPInformationModelView model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_vipinformation);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model = new VIPInformationModelView(this);
        user = ObjectHelper.getInstance().getUser();
        dataBinding.setModel(model);
        dataBind();
    }

    private void dataBind() {
        GlideFactory.load(this, user.getPicture()).into(dataBinding.portrait);
        dataBinding.nickName.setText(user.getNickName());
        // The user counts as VIP only when isVipUser is 1 and the permanent flag is not null; a
        // flag of 1 shows the lifetime label, and any other value shows the reformatted expiry
        // date. Every other case shows the purchase prompt.
        if (user.getIsVipUser() == 1 && user.getIsPermanentPlatinumCard() != null) {
            if (user.getIsPermanentPlatinumCard() == 1) {
                dataBinding.vipTime.setText("终身白金会员");
            } else {
                dataBinding.vipTime.setText(DateUtils.date2FormatDate(DateUtils.formatDate2Date(user.getVipTime(), true), false));
            }
        } else {
            dataBinding.vipTime.setText("立即解锁VIP特权");
            dataBinding.btn.setText("立即购买");
        }
        // The plan list is fetched again on every dataBind, including the redraw after a payment.
        getVipTypes();
    }

    private void getVipTypes() {
        XieHouRequestUtils.getVipTypeList(this, new Callback() {
            @Override
            public void onData(String result) {
                JSONObject jo = JSON.parseObject(result);
                vipTypes = jo.getJSONArray("result");
            }
        });
    }

    /**
     * 点击按钮
     */
    public void clickBtn() {
        // Only lifetime members are stopped with a toast; everyone else reaches the plan dialog.
        if (user.getIsVipUser() == 1 && user.getIsPermanentPlatinumCard() != null) {
            if (user.getIsPermanentPlatinumCard() == 1) {
                ComponentUtils.showToast(this, "您已是终身白金会员");
            } else {
                showDialog();
            }
        } else {
            showDialog();
        }
    }

    /**
     * 弹出对话框
     */
    private void showDialog() {
        if(vipTypes != null){
            final VIPDialog dialog = new VIPDialog(this);
            dialog.setArr(vipTypes);
            dialog.setListener(new VIPDialog.OnPayListener() {
                @Override
                public void pay(int arrIndex) {
                    requestZFB(arrIndex, new Callback() {
                        @Override
                        public void onData(final String data) {
                            // The status arrives on the payment thread, so the toast, the refetch
                            // and the dismiss are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("GGG", data+" ???");
                                    // Only Alipay's "9000" status counts as paid; any other status
                                    // shows the failure toast, and the dialog closes in both
                                    // cases.
                                    if (data.equals("9000")) {
                                        getVipInfo();
                                    } else {
                                        ComponentUtils.showToast(VIPInformationActivity.this, "支付失败");
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            });
            dialog.show();
        }else{
            ComponentUtils.showToast(this,"获取vip列表错误");
        }
    }

    private void getVipInfo() {
        XieHouRequestUtils.getUserInfo(VIPInformationActivity.this, user.getId(), new Callback() {
            @Override
            public void onData(String json) {
                // Updates the VIP fields of the user object held by ObjectHelper in place, so
                // later reads of that object see the new status before dataBind redraws.
                Detail detail = JSON.parseObject(json, Detail.class);
                user.setIsVipUser(detail.getIsVipUser());
                user.setVipTime(detail.getVipTime());
                user.setIsPermanentPlatinumCard(detail.getIsPermanentPlatinumCard());
                ComponentUtils.showToast(VIPInformationActivity.this, "支付成功");
                dataBind();
            }
        });
    }

    private void requestZFB(int arrIndex, final Callback callback) {
        XieHouRequestUtils.buyVip(this, arrIndex, new Callback() {
            @Override
            public void onData(final String data) {
                // Alipay's payV2 blocks until the payment flow ends, so it runs on its own thread
                // instead of the request callback's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jo = JSON.parseObject(data);
                        String orderMsg = jo.getString("result");
                        PayTask alipay = new PayTask(VIPInformationActivity.this);
                        Map<String, String> result = alipay.payV2(orderMsg, true);
                        // Only the resultStatus entry of the payment result is passed back to the
                        // dialog's callback.
                        callback.onData(result.get("resultStatus"));
                    }
                }).start();
            }
        });
    }
}
