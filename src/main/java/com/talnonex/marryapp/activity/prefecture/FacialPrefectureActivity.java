/*
 * Shows the purchase page for the lifetime area card whose id is `type`. It lets a VIP user claim
 * the card for free, and lets any user pay for the card or for a platinum VIP card through Alipay.
 * onCreate binds the layout and calls dataBind, which fills the fixed text, adjusts the buttons
 * for the user's VIP flag and requests prices; the card-price callback then starts the VIP-price
 * request. After a payment succeeds, getVipInfo copies fresh VIP fields into the User from
 * ObjectHelper and runs dataBind again.
 */
package com.talnonex.marryapp.activity.prefecture;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityFacialPrefectureBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.Map;

public class FacialPrefectureActivity extends BaseActivity {

    private ActivityFacialPrefectureBinding bind;
    private TextView title;
    private RelativeLayout back;
    private User user;
    /**
     * Sale price of the matching card, written by requestPrice; stays null until that response
     * arrives.
     */
    private Float nowPrice;
    /**
     * The "cPrice" of the first entry in the VIP type list.
     */
    private Float permanentPlatinumPrice;
    private FacialPrefectureModeView model;
    /**
     * Card id this page works with: it is compared with each entry's "pkId" and sent with the
     * claim and purchase requests.
     */
    private final int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_facial_prefecture);
        // The model's click listener calls buy, btn_vip and btn_card on this activity.
        model = new FacialPrefectureModeView(this);
        bind.setModel(model);
        // Read once here; getVipInfo later updates this same object's VIP fields.
        user = ObjectHelper.getInstance().getUser();
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        // initView must run first, because initListener and dataBind use the title and back fields
        // it sets.
        initView();
        initListener();
        dataBind();
    }

    /**
     * Runs from onCreate and again after each successful payment refresh, so both price requests
     * are sent again each time.
     */
    private void dataBind() {
        title.setText(getString(R.string.facial_prefecture));
        bind.cardDesc.setText(getString(R.string.facial_prefecture).concat("(终身)"));
        bind.tv.setText("限时特惠  ¥");
        initPrivilege();
        isVip();
        requestPrice();
    }

    private void requestPrice() {
        // The VIP price request is started from inside this callback, so it is only sent after the
        // card list has arrived.
        XieHouRequestUtils.areaCardList(this, new Callback() {
            @Override
            public void onData(final String data) {
                requestVipType();
                JSONArray array = JSON.parseObject(data).getJSONArray("result");
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject object = array.getJSONObject(i);
                    // The first entry whose pkId equals type wins and the loop stops there; with
                    // no match the price views keep their layout text. Comparing with the int
                    // unboxes the Integer, so an entry without "pkId" throws NullPointerException.
                    if (type == object.getInteger("pkId")) {
                        nowPrice = object.getFloat("price");
                        bind.previousPrice.setText("¥" + object.getInteger("originalPrice"));
                        // setFlags replaces every paint flag with strike-through plus anti-alias.
                        bind.previousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // intValue truncates, so a price of 19.9 is shown as "19 ".
                        bind.nowPrice.setText(nowPrice.intValue() + " ");
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only element 0 of the result array is read. String.valueOf keeps the float's decimal, so a
     * price of 298 shows as 298.0 inside the label.
     */
    private void requestVipType() {
        XieHouRequestUtils.getVipTypeList(this, new Callback() {
            @Override
            public void onData(String data) {
                JSONArray array = JSON.parseObject(data).getJSONArray("result");
                JSONObject object = array.getJSONObject(0);
                permanentPlatinumPrice = object.getFloat("cPrice");
                bind.permanentPlatinumPrice.setText("现价" + String.valueOf(permanentPlatinumPrice) + "元");
            }
        });
    }

    private void isVip() {
        // For a VIP (flag 1), the VIP purchase and bonus-days layouts are hidden and both labels
        // become the free-claim text. Any other value hides the free claim button and swaps the
        // images and text colours of the two purchase buttons.
        if (user.getIsVipUser() == 1) {
            bind.vipLayout.setVisibility(View.GONE);
            bind.giveVipDayLayout.setVisibility(View.GONE);
            bind.tvValid2.setText("免费领取");
            bind.tvBuy.setText("免费领取");
        } else {
            bind.buy.setVisibility(View.GONE);
            bind.btnVip.setImageResource(R.drawable.img_prefecture_button2);
            bind.btnCard.setImageResource(R.drawable.img_prefecture_button1);
            bind.tvValid1.setTextColor(Color.parseColor("#FDDA8A"));
            bind.tvValid2.setTextColor(Color.parseColor("#744D18"));
            bind.arrow1.setImageResource(R.drawable.img_prefecture_arrow2);
            bind.arrow2.setImageResource(R.drawable.img_prefecture_arrow1);
        }
    }

    /**
     * The three arrays and views are matched by index, so each array must have as many items as
     * views. The local `title` hides the field of the same name.
     */
    private void initPrivilege() {
        int[] img = {R.drawable.img_prefecture_privilege1, R.drawable.img_prefecture_privilege2, R.drawable.img_prefecture_privilege3};
        String[] title = {"免费查看", "开启聊天", "特殊标示"};
        String[] content = {"可免费查看名校专区的用户，脱单先人一步", "获得与名校专区用户畅聊资格", "多重维度彰显专区卡尊贵身份，更容易被“心动”"};
        View[] views = {bind.privilege1, bind.privilege2, bind.privilege3};
        for (int i = 0; i < views.length; i++) {
            ImageView imgView = views[i].findViewById(R.id.img);
            imgView.setImageResource(img[i]);
            TextView titleView = views[i].findViewById(R.id.title);
            titleView.setText(title[i]);
            TextView contentView = views[i].findViewById(R.id.content);
            contentView.setText(content[i]);
        }
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
    }

    /**
     * Handles the free claim button: it claims card `type`, then shows a toast and closes the page
     * once the server replies.
     */
    public void buy() {
        ComponentUtils.showToast(this, "免费领取专区卡");
        XieHouRequestUtils.receiveAZoneCard(this, type, new Callback() {
            @Override
            public void onData(String data) {
                ComponentUtils.showToast(FacialPrefectureActivity.this, "领取成功");
                finish();
            }
        });
    }

    public void btn_vip() {
        ComponentUtils.showToast(this, "购买白金会员卡");
        // The reply carries the payment order string. isFinish is false, so after paying the page
        // stays open and is refreshed by getVipInfo.
        XieHouRequestUtils.buyVip(this, type, new Callback() {
            @Override
            public void onData(String data) {
                requestZFB(data, false);
            }
        });
    }

    public void btn_card() {
        // Decides using the VIP flag as it is now. A VIP gets the same free claim as buy. Anyone
        // else buys the card and pays, and the page closes after a successful payment.
        if (user.getIsVipUser() == 1) {
            ComponentUtils.showToast(this, "免费领取专区卡");
            XieHouRequestUtils.receiveAZoneCard(this, type, new Callback() {
                @Override
                public void onData(String data) {
                    ComponentUtils.showToast(FacialPrefectureActivity.this, "领取成功");
                    finish();
                }
            });
        } else {
            ComponentUtils.showToast(this, "购买专区卡，并赠送会员");
            XieHouRequestUtils.buyPrefecture(this, type, new Callback() {
                @Override
                public void onData(String data) {
                    requestZFB(data, true);
                }
            });
        }
    }

    /**
     * payV2 blocks until the payment UI returns, so it runs on a new thread; its second argument
     * asks the SDK to show a loading view. The outcome is passed back to the main thread with
     * runOnUiThread. Only the status "9000" counts as success; any other status shows the failure
     * toast.
     */
    private void requestZFB(final String data, final boolean isFinish) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The order string is the "result" field of the purchase reply.
                String param = JSON.parseObject(data).getString("result");
                PayTask alipay = new PayTask(FacialPrefectureActivity.this);
                Map<String, String> result = alipay.payV2(param, true);
                final String resultStatus = result.get("resultStatus");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            getVipInfo("支付成功");
                            // finish is called right away, without waiting for getVipInfo's reply.
                            if (isFinish) {
                                finish();
                            }
                        } else {
                            ComponentUtils.showToast(FacialPrefectureActivity.this, "支付失败");
                        }
                    }
                });
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Fetches the user's detail, copies isVipUser, vipTime and isPermanentPlatinumCard into the
     * User, shows msg, and then rebuilds the page with dataBind.
     */
    private void getVipInfo(final String msg) {
        XieHouRequestUtils.getUserInfo(this, user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                Detail detail = JSON.parseObject(data, Detail.class);
                user.setIsVipUser(detail.getIsVipUser());
                user.setVipTime(detail.getVipTime());
                user.setIsPermanentPlatinumCard(detail.getIsPermanentPlatinumCard());
                ComponentUtils.showToast(FacialPrefectureActivity.this, msg);
                dataBind();
            }
        });
    }
}
