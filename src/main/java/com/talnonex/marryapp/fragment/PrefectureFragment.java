/*
 * Shows one card per zone from a server list that is fetched once and cached in arr. On the first
 * visible switch it hides the container, shows a loading dialog and calls prefectureList; later
 * switches rebuild the cards from the cached array. initLayout maps display positions to array
 * indices and picks each photo by the current user's sex. A tap opens PrefectureListActivity with
 * a one-based prefectureId, but only when Const.isAllPass accepts the user.
 */
package com.talnonex.marryapp.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.PrefectureListActivity;
import com.talnonex.marryapp.databinding.FragmentPrefectureBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.constant.Const;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.view.dialog.LoadingDialog;

public class PrefectureFragment extends Fragment {

    private FragmentPrefectureBinding bind;
    private PrefectureFragmentModelView model;
    private JSONArray arr;
    private LoadingDialog dialog;
    /**
     * Counts images that finished loading in the current build; initLayout resets it, and failed
     * images are not counted.
     */
    private int loadedCount;
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_prefecture, container, false);
        return bind.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        model = new PrefectureFragmentModelView(this);
        user = ObjectHelper.getInstance().getUser();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // A null arr means no fetch has succeeded yet, so every visible switch refetches until
            // one does.
            if (arr == null) {
                bind.layout.setVisibility(View.INVISIBLE);
                dialog = new LoadingDialog(getActivity());
                dialog.show();
                dataBind();
            } else {
                initLayout();
            }
        }
    }

    private void dataBind() {
        XieHouRequestUtils.prefectureList(getActivity(), new Callback() {
            @Override
            public void onData(String json) {
                dialog.dismiss();
                // Caches the "result" array, so later visits skip the request.
                arr = JSON.parseObject(json).getJSONArray("result");
                initLayout();


            }
        }, new Callback() {
            @Override
            public void onData(String json) {
                // On failure arr stays null and the container stays invisible until the next
                // visible switch retries.
                dialog.dismiss();
            }
        });
    }

    private void initLayout() {
        loadedCount = 0;
        // Clears earlier cards so rebuilding from the cache does not add them twice.
        bind.layout.removeAllViews();
        final String[] contentArr = {"高颜值的小哥哥小姐姐都在这里", "和世界一流名校的学生邂逅", "邂逅甜甜的恋爱", "寻找已经工作的你",
                "认识其他国家的小哥哥小姐姐", "都是大长腿"};
        // 显示位置到数据下标的映射
        final int[] relArr = {0, 1, 4, 5, 2, 3};
        // The loop expects exactly six entries in arr: relArr and contentArr both hold six, and
        // relArr reaches index 5. For example, display position 2 reads arr index 4.
        for (int i = 0; i < arr.size(); i++) {
            JSONObject object = arr.getJSONObject(relArr[i]);
            String cName = object.getString("cName");
            Integer isVipArea = object.getInteger("isVipArea");
            // Sex 0 selects girlAreaPhoto; any other value selects boyAreaPhoto.
            String photoUrl = object.getString(user.getSex() == 0 ? "girlAreaPhoto" : "boyAreaPhoto");
            // fastjson's getIntValue gives 0 when the field is missing.
            int price = object.getIntValue("price");

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.prefecture_card_item, bind.layout, false);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            TextView sp = (TextView) view.findViewById(R.id.sp);
            // Only the first two display positions get this label; the others keep the layout's
            // text.
            if (i == 0) {
                sp.setText("会员免费");
            } else if (i == 1) {
                sp.setText("终身会员免费");
            }
            tv_text.setText("专区卡￥" + price);
            // Both listener methods return false, so Glide still shows the image or the
            // placeholder itself.
            Glide.with(getActivity()).load(photoUrl).error(R.drawable.ic_placeholder).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    loadedCount++;
                    // Once every card's image is ready, the dialog is dismissed and the container
                    // is shown.
                    if (loadedCount == arr.size()) {
                        dialog.dismiss();
                        bind.layout.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            }).into(img);

            ((TextView) view.findViewById(R.id.title)).setText("#" + cName + "#");
            ((TextView) view.findViewById(R.id.content)).setText(contentArr[i]);
            // A value of 0 hides the VIP badge for that card.
            if (isVipArea == 0) {
                view.findViewById(R.id.vip_layout).setVisibility(View.GONE);
            }

            // Converts the data index to a one-based id: display position 2 maps to index 4, which
            // sends prefectureId 5.
            final int finalI = relArr[i] + 1;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Const.isAllPass(user)) {
                        Intent intent = new Intent(getActivity(), PrefectureListActivity.class);
                        intent.putExtra("prefectureId", finalI);
                        startActivity(intent);
                    } else {
                        ComponentUtils.showToast(getActivity(), "您的认证还未全通过，请通过后");
                    }
                }
            });
            bind.layout.addView(view);
        }
        // Shows the cards right after they are added, without waiting for their images.
        bind.layout.setVisibility(View.VISIBLE);
    }
}
