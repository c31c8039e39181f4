/*
 * Shows the school zone card screen and lets the user get the card free, buy it, or buy a VIP
 * membership. onCreate binds the layout to a SchoolPrefectureModeView, which sends button clicks
 * back to buy, btn_vip and btn_card. dataBind fills fixed text and picks one of three layouts from
 * the user's VIP and platinum-card flags. It then loads the card price, and the VIP price is
 * loaded after that. Purchases get an order string from the server and pass it to Alipay on a
 * worker thread. On success the user's flags are refreshed and dataBind runs again.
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
import com.talnonex.marryapp.databinding.ActivitySchoolPrefectureBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.Map;

public class SchoolPrefectureActivity extends BaseActivity
{
    /**
     * Zone card id, set to 2 in the initializer below. It is matched against each pkId in the card
     * list and sent with claim and purchase requests.
     */
    private final int type;
    {type=2;}
    private ActivitySchoolPrefectureBinding bind;
    private SchoolPrefectureModeView model;
    private User user;
    private TextView title;
    private RelativeLayout back;
    /**
     * Filled from the two price responses. nowPrice stays null until a card list entry matches
     * type.
     */
    private Float permanentPlatinumPrice,nowPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        bind= DataBindingUtil.setContentView(this,R.layout.activity_school_prefecture);
        model=new SchoolPrefectureModeView(this);
        bind.setModel(model);
        user= ObjectHelper.getInstance().getUser();
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        // initView must run before initListener and dataBind, which use back and title.
        initView();
        initListener();
        dataBind();
    }

    private void dataBind()
    {
        title.setText(getString(R.string.school_prefecture));
        bind.cardDesc.setText(getString(R.string.school_prefecture)+ "(终身)");
        bind.tv.setText("限时特惠  ¥");
        initPrivilege();
        isVip();
        requestPrice();
    }

    private void requestPrice()
    {
        XieHouRequestUtils.areaCardList(this, new Callback() {
            @Override
            public void onData(String data)
            {
                // The VIP price request starts as soon as the card list arrives, before the list
                // is scanned, whether or not a matching card is found.
                requestVipType();
                JSONArray result= JSON.parseObject(data).getJSONArray("result");
                for(int i=0;i<result.size();i++)
                {
                    JSONObject item=result.getJSONObject(i);
                    // Only the first entry whose pkId equals type is used. With no match, the
                    // price views keep the layout's text.
                    if(type==item.getInteger("pkId"))
                    {
                        nowPrice=item.getFloat("price");
                        bind.previousPrice.setText("¥"+item.getInteger("originalPrice"));
                        // setFlags replaces all paint flags, so anti-aliasing is set again
                        // alongside the strike-through.
                        bind.previousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // Drops the fraction: a price of 99.9 shows as "99 ".
                        bind.nowPrice.setText(nowPrice.intValue()+" ");
                        break;
                    }
                }
            }
        });
    }

    private void requestVipType()
    {
        XieHouRequestUtils.getVipTypeList(this, new Callback() {
            @Override
            public void onData(String data)
            {
                JSONArray result= JSON.parseObject(data).getJSONArray("result");
                // Only the first VIP type's cPrice is read. It keeps its decimal, so 198.0 shows
                // as 现价198.0元.
                permanentPlatinumPrice=result.getJSONObject(0).getFloat("cPrice");
                bind.permanentPlatinumPrice.setText("现价"+String.valueOf(permanentPlatinumPrice)+"元");
            }
        });
    }

    private void isVip()//判断用户是vip还是非vip
    {
        // Three cases: VIPs with the permanent platinum card get the card free, other VIPs are
        // offered an upgrade or a purchase, and non-VIPs see the swapped buttons with the layout's
        // default labels.
        if(user.getIsVipUser()==1)//是vip
        {
            if(user.getIsPermanentPlatinumCard()==1)//是白金终身交友卡
            {
                bind.vipLayout.setVisibility(View.GONE);
                bind.giveVipDayLayout.setVisibility(View.GONE);
                bind.tvValid2.setText("免费领取");
                bind.tvBuy.setText("免费领取");
            }else//不是白金终身交友卡
                {
                bind.buy.setVisibility(View.GONE);
                bind.giveVipDayLayout.setVisibility(View.GONE);
                bind.btnVip.setImageResource(R.drawable.img_prefecture_button2);
                bind.btnCard.setImageResource(R.drawable.img_prefecture_button1);
                bind.tvValid1.setTextColor(Color.parseColor("#FDDA8A"));
                bind.tvValid2.setTextColor(Color.parseColor("#744D18"));
                bind.arrow1.setImageResource(R.drawable.img_prefecture_arrow2);
                bind.arrow2.setImageResource(R.drawable.img_prefecture_arrow1);
                bind.tvValid1.setText("立即升级");
                bind.tvValid2.setText("立即购买");
                bind.tvHead1.setText("升级终身会员\n免费赠送名校专区卡");
                bind.tip.setText("\"说明：专区卡能开启聊天资格，vip到期后，若只有专区卡，仍无法与专区内用户聊天\"");
            }
        }else//不是vip
            {
            bind.buy.setVisibility(View.GONE);
            bind.btnVip.setImageResource(R.drawable.img_prefecture_button2);
            bind.btnCard.setImageResource(R.drawable.img_prefecture_button1);
            bind.tvValid1.setTextColor(Color.parseColor("#FDDA8A"));
            bind.tvValid2.setTextColor(Color.parseColor("#744D18"));
            bind.arrow1.setImageResource(R.drawable.img_prefecture_arrow2);
            bind.arrow2.setImageResource(R.drawable.img_prefecture_arrow1);
        }
    }

    private void initPrivilege()
    {
        int[] imgId={R.drawable.img_prefecture_privilege1, R.drawable.img_prefecture_privilege2, R.drawable.img_prefecture_privilege3};
        String[] titles={"免费查看","开启聊天","特殊标示"};
        String[] contents={"可免费查看名校专区的用户，脱单先人一步","获得与名校专区用户畅聊资格","多重维度彰显专区卡尊贵身份，更容易被“心动”"};
        // The three arrays are read by the same index as these views, so all four must stay the
        // same length. Each view must contain img, title and content children.
        View[] views=new View[]{bind.privilege1,bind.privilege2,bind.privilege3};
        for(int i=0;i<views.length;i++)
        {
            ((ImageView)views[i].findViewById(R.id.img)).setImageResource(imgId[i]);
            ((TextView)views[i].findViewById(R.id.title)).setText(titles[i]);
            ((TextView)views[i].findViewById(R.id.content)).setText(contents[i]);
        }
    }

    private void initListener()
    {
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void initView()
    {
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
    }

    public void buy()
    {
        // This toast shows before the request is sent. The page closes only once the server
        // answers.
        ComponentUtils.showToast(this,"免费领取专区卡");
        XieHouRequestUtils.receiveAZoneCard(this, type, new Callback() {
            @Override
            public void onData(String data)
            {
                ComponentUtils.showToast(SchoolPrefectureActivity.this,"领取成功");
                finish();
            }
        });
    }

    public void btn_vip()
    {
        ComponentUtils.showToast(this,"购买白金会员卡");
        // The reply holds the order. isFinish is false, so after payment the page stays open and
        // is redrawn for the new VIP state.
        XieHouRequestUtils.buyVip(this, 1, new Callback() {
            @Override
            public void onData(String orderStr)
            {
                requestZFB(orderStr,false);
            }
        });
    }

    public void btn_card()
    {
        // Permanent platinum card holders claim the card free. Everyone else pays, and the page
        // closes after a successful payment.
        if(user.getIsPermanentPlatinumCard()==1)//是白金终身交友卡
        {
            XieHouRequestUtils.receiveAZoneCard(this, type, new Callback() {
                @Override
                public void onData(String data) {
                    ComponentUtils.showToast(SchoolPrefectureActivity.this,"领取成功");
                    finish();
                }
            });
        }else//不是白金终身交友卡
        {
            XieHouRequestUtils.buyPrefecture(this, type, new Callback() {
                @Override
                public void onData(String orderStr) {
                    requestZFB(orderStr,true);
                }
            });
        }

    }

    /**
     * data must be JSON whose result field is the Alipay order string. isFinish decides whether a
     * successful payment also closes the page.
     */
    private void requestZFB(final String data, final boolean isFinish)//向支付宝请求参数
    {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String orderInfo = JSON.parseObject(data).getString("result");
                PayTask alipay = new PayTask(SchoolPrefectureActivity.this);
                // payV2 blocks until the payment screen returns, which is why this runs on its own
                // thread. true asks it to show a loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                final String status=result.get("resultStatus");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        // 9000 is Alipay's status for a completed payment. Any other status,
                        // including a cancel, shows the failure toast on the UI thread.
                        if("9000".equals(status))
                        {
                            getVipInfo();
                            if(isFinish)
                                finish();
                        }else
                            {
                            ComponentUtils.showToast(SchoolPrefectureActivity.this,"支付失败");
                        }
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void getVipInfo() {
        XieHouRequestUtils.getUserInfo(SchoolPrefectureActivity.this, user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                Detail detail=JSON.parseObject(data, Detail.class);
                // Only the VIP flag, VIP time and platinum flag are copied onto the held user.
                // dataBind then redraws with them and requests both prices again.
                user.setIsVipUser(detail.getIsVipUser());
                user.setVipTime(detail.getVipTime());
                user.setIsPermanentPlatinumCard(detail.getIsPermanentPlatinumCard());
                ComponentUtils.showToast(SchoolPrefectureActivity.this,"支付成功");
                dataBind();
            }
        });
    }
}
