/*
 * Shows the signed-in user's own profile page: nickname, VIP expiry, portrait with its review
 * state, ID and student-card icons, and like and visit counters with "+n" badges. onCreateView
 * inflates the binding and sets a DetailFragmentModelView as its model, which sends clicks back
 * into the public click and move methods. onActivityCreated loads the user from ObjectHelper and
 * runs dataBind, and onResume repeats dataBind on later resumes. Network callbacks write into the
 * shared user object and the badgeNumber array, redraw through bindBadgeCount, and push the badge
 * total to ExhibitionActivity. A portrait upload runs through the permission request, the chooser
 * dialog, onActivityResult, the file upload and then addIcon.
 */
package com.talnonex.marryapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.common.ActivitiesPageActivity;
import com.talnonex.marryapp.activity.info.FirstImpressionActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.databinding.FragmentDetailBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.MediaChooserDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

public class DetailFragment extends Fragment implements MediaChooserDialog.OnClickListener {

    /**
     * The three totals are kept as the strings the server returns and shown as they are; they read
     * "0" until requestNumber answers.
     */
    private String recentVisitCount = "0";
    private String likeCount = "0";
    private String likedCount = "0";
    /**
     * Within this class slot 0 is only ever cleared, by moveMyHeart, while requestNumber fills
     * slots 1 to 3.
     */
    public int[] badgeNumber = {0, 0, 0, 0};//0 我喜欢的... 1 喜欢我的 2 最近浏览 3 神交

    private RxPermissions rxPermissions;
    private MediaChooserDialog mediaChooserDialog;

    public User user;
    /**
     * Only case 3 of onActivityResult sets this, and uploadPortrait does nothing while it is null.
     */
    private File file;

    /**
     * Set in onActivityCreated so the first onResume skips a second dataBind; onResume then clears
     * it, so every later resume rebinds.
     */
    private boolean isOnCreate = false;

    public FragmentDetailBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false);
        dataBinding.setModel(new DetailFragmentModelView(this));
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        isOnCreate = true;

        // Grows the header by the status bar height, e.g. 200px plus a 60px bar gives 260px.
        View layout = getView().findViewById(R.id.layout);
        ViewGroup.LayoutParams p = layout.getLayoutParams();
        int height = ToolUtils.getStatusBarHeight();
        p.height += height;
        layout.setLayoutParams(p);
        // Must be assigned before dataBind, because every bind method reads it.
        user = ObjectHelper.getInstance().getUser();
        dataBind();
    }

    /**
     * Cached values are drawn at once, then bindPortrait, bindCred and requestNumber start
     * requests whose callbacks redraw their parts later.
     */
    private void dataBind() {
        dataBinding.nickName.setText(user.getNickName());

        bindBadgeCount();
        bindVip();
        bindPortrait();
        bindCred();
        requestNumber();
    }

    /**
     * Each of the first three badges shows "+n" shifted beside its counter, or is hidden with
     * INVISIBLE so it keeps its space; slot 3 shows a plain number and uses GONE when zero.
     */
    private void bindBadgeCount() {
        if (badgeNumber[0] > 0) {
            dataBinding.myHeartCount.setText("+" + badgeNumber[0]);
            move(dataBinding.myHeartNum, dataBinding.myHeartCount);
        } else {
            dataBinding.myHeartCount.setVisibility(View.INVISIBLE);
        }

        if (badgeNumber[1] > 0) {
            dataBinding.heartToMeCount.setText("+" + badgeNumber[1]);
            move(dataBinding.heartToMeNum, dataBinding.heartToMeCount);
        } else {
            dataBinding.heartToMeCount.setVisibility(View.INVISIBLE);
        }

        if (badgeNumber[2] > 0) {
            dataBinding.recentVisitCount.setText("+" + badgeNumber[2]);
            move(dataBinding.recentVisitNum, dataBinding.recentVisitCount);
        } else {
            dataBinding.recentVisitCount.setVisibility(View.INVISIBLE);
        }

        if (badgeNumber[3] > 0) {
            dataBinding.firstImpressionNumber.setVisibility(View.VISIBLE);
            dataBinding.firstImpressionNumber.setText("" + badgeNumber[3]);
        } else {
            dataBinding.firstImpressionNumber.setVisibility(View.GONE);
        }

        // The counters get their text here, and move posts its measuring, so the widths it reads
        // come from the next layout pass, after this text is set.
        dataBinding.myHeartNum.setText(likeCount);
        dataBinding.heartToMeNum.setText(likedCount);
        dataBinding.recentVisitNum.setText(recentVisitCount);
    }

    /**
     * The two nested posts let both views be measured before the badge is shifted by half of each
     * width, e.g. widths 40 and 30 give 20 + 15 = 35px. The badge becomes visible only after the
     * shift, so it never shows at its unshifted place.
     */
    private void move(TextView numView, TextView countView) {
        numView.post(new Runnable() {
            @Override
            public void run() {
                final int numWidth = numView.getMeasuredWidth() / 2;
                countView.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = countView.getMeasuredWidth() / 2;
                        countView.setTranslationX(numWidth + width);
                        countView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void bindVip() {
        Log.e("NEWHTTP", "bindVip");
        // The permanent-card flag is checked for null before it is compared; otherwise vipTime is
        // parsed and reformatted for display.
        if (user.getIsVipUser() == 1) {
            String vipTime = user.getVipTime();
            if (user.getIsPermanentPlatinumCard() != null && user.getIsPermanentPlatinumCard() == 1)
                dataBinding.vipTime.setText("终身白金会员");
            else {
                Date date = DateUtils.formatDate2Date(user.getVipTime(), true);
                dataBinding.vipTime.setText(DateUtils.date2FormatDate(date, false));
            }
        } else {
            dataBinding.vipTime.setText("立即开通");
        }
    }

    /**
     * State 1 shows the portrait with no label, 2 labels it "未通过", and 3 labels it "正在审核中...". In
     * state 1 a check in mode 0 can still return a picture, which is then shown with the review
     * label while the state stays 1. In state 3 both mode 1 and mode 2 are queried. Whichever
     * returns a result switches the state to 1 or 2. If both answer, the later callback decides.
     */
    private void bindPortrait() {
        Integer picState = user.getPictureState();
        if (picState == 1) {
            dataBinding.image.setImage(user.getPicture(), null);
            XieHouRequestUtils.checkPortrait(getActivity(), 0, new Callback() {
                @Override
                public void onData(String data) {
                    JSONObject body = JSON.parseObject(data);
                    JSONObject result = body.getJSONObject("result");
                    if (result != null) {
                        user.setPicture(result.getString("cPicture"));
                        dataBinding.image.setImage(user.getPicture(), "正在审核中...");
                    }
                }
            });
        } else if (picState == 2) {
            dataBinding.image.setImage(user.getPicture(), "未通过");
        } else if (picState == 3) {
            dataBinding.image.setImage(user.getPicture(), "正在审核中...");
            XieHouRequestUtils.checkPortrait(getActivity(), 1, new Callback() {
                @Override
                public void onData(String data) {
                    JSONObject body = JSON.parseObject(data);
                    JSONObject result = body.getJSONObject("result");
                    if (result != null) {
                        user.setPictureState(1);
                        user.setPicture(result.getString("cPicture"));
                        dataBinding.image.setImage(user.getPicture(), null);
                    }
                }
            });
            XieHouRequestUtils.checkPortrait(getActivity(), 2, new Callback() {
                @Override
                public void onData(String data) {
                    JSONObject body = JSON.parseObject(data);
                    JSONObject result = body.getJSONObject("result");
                    if (result != null) {
                        user.setPictureState(2);
                        user.setPicture(result.getString("cPicture"));
                        dataBinding.image.setImage(user.getPicture(), "未通过");
                    }
                }
            });
        }
    }

    /**
     * Fresh user info supplies both card states, which are stored on the user so checkVip can read
     * idCardState later. Each icon is active only for the value 1.
     */
    private void bindCred() {
        XieHouRequestUtils.getUserInfo(getActivity(), user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                JSONObject object = JSON.parseObject(data);
                Integer idState = object.getInteger("idCardState");
                Integer eduState = object.getInteger("studentCardState");
                user.setIdCardState(idState);
                user.setStudentCardState(eduState);
                if (idState == 1)
                    dataBinding.imgId.setImageResource(R.drawable.ic_id_active);
                else
                    dataBinding.imgId.setImageResource(R.drawable.ic_id_inactive);
                if (eduState == 1)
                    dataBinding.imgEdu.setImageResource(R.drawable.ic_edu_active);
                else
                    dataBinding.imgEdu.setImageResource(R.drawable.ic_edu_inactive);
            }
        });
    }

    /**
     * Requests the counters with an empty JSON body, then asks for the new-message count. Badges
     * and the parent dot are redrawn only after that second answer, so the new totals and slot 3
     * appear together.
     */
    private void requestNumber() {
        new ObservableBinder(getActivity())
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        JSONObject body = JSON.parseObject(data);

                        JSONObject result = body.getJSONObject("result");
                        likeCount = result.getString("likeNumber");
                        likedCount = result.getString("beLikeNumber");
                        recentVisitCount = result.getString("visitedNumber");
                        badgeNumber[1] = result.getIntValue("addBeLikeNumber");
                        badgeNumber[2] = result.getIntValue("addVisitedNumber");

                        // Nested inside the first callback, so slots 1 and 2 are already filled
                        // when this one redraws.
                        XieHouRequestUtils.getIsNewMessage(getActivity(), new Callback() {
                            @Override
                            public void onData(String data) {
                                badgeNumber[3] = JSON.parseObject(data).getIntValue("result");
                                bindBadgeCount();
                                refreshParentActivityDotCount();
                            }
                        });

                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).number(XieHouRequestUtils.createJSONBody(new JSONObject())));
    }

    //头像区域
    public void clickMedia() {
        // RxPermissions emits a single true here only when both storage permissions are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {  //允许
                            showMediaChooserDialog();
                        } else {
                            ComponentUtils.showToast(getActivity(), "您必须开启此权限，才能上传头像");
                        }
                    }
                });

    }

    /**
     * The fragment is the dialog's listener. Option two opens the photo picker through
     * CameraUtils, the bottom option only dismisses, and option one does nothing.
     */
    public void showMediaChooserDialog() {
        mediaChooserDialog = new MediaChooserDialog(getActivity());
        mediaChooserDialog.setMode(1);
        mediaChooserDialog.setOnClickListener(this);
        mediaChooserDialog.show();
    }

    @Override
    public void onClickOne(Window dialog) {
    }

    @Override
    public void onClickTwo(Window dialog) {
        CameraUtils.choosePhoto(getActivity());
        mediaChooserDialog.dismiss();
    }

    @Override
    public void onClickBottom(Window dialog) {
        mediaChooserDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns early and leaves file unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Request code 1 uploads whatever file already holds, and does nothing when it is
            // still null.
            case 1:
                uploadPortrait();
                break;

            case 3:
                // Only the first Matisse selection is used; its Uri is resolved to a filesystem
                // path.
                List<Uri> results = Matisse.obtainResult(data);
                file = new File(CameraUtils.getPath(getActivity(), results.get(0)));
                uploadPortrait();
                break;
        }
    }

    /**
     * Two steps: the upload callback's data is passed as the new picture URL to requestAddIcon.
     */
    private void uploadPortrait() {
        if (file != null) {
            XieHouRequestUtils.uploadFileByXieHouOSS(getActivity(), file.getAbsolutePath(),
                    1, null, new Callback() {
                        @Override
                        public void onData(String data) {
                            requestAddIcon(data);
                        }
                    });
        }
    }

    /**
     * After success the picture is marked state 3 on the shared user, so the next bindPortrait
     * labels it as under review and polls for the outcome.
     */
    private void requestAddIcon(final String url) {
        XieHouRequestUtils.addIcon(getActivity(), url, new Callback() {
            @Override
            public void onData(String data) {
                Log.e("TTAT", url);
                dataBinding.image.setImage(url, "正在审核中...");
                user.setPicture(url);
                user.setPictureState(3);
                ComponentUtils.showToast(getActivity(), "上传成功");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isOnCreate)
            dataBind();
        isOnCreate = false;
    }

    /**
     * Both conditions must hold: an approved portrait (state 1) and idCardState 1. idCardState
     * stays null until bindCred's response arrives, so an earlier tap shows the toast.
     */
    public void checkVip() {
        Integer picState = user.getPictureState();
        Integer cardState = user.getIdCardState();
        if (picState == 1 && cardState != null && cardState == 1) {
            ToolUtils.startJsonIntent(null, getActivity(), VIPInformationActivity.class);
        } else {
            ComponentUtils.showToast(getActivity(),"请先认证通过，才能开启VIP哦");
        }
    }

    //延迟一秒后清除对应角标
    public void moveMyHeart() {
        // The no-argument Handler runs the reset on the calling thread's looper one second later.
        // Clicks arrive on the main thread, so the redraw happens there even if another screen has
        // opened meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                badgeNumber[0] = 0;
                bindBadgeCount();
            }
        }, 1000);
    }

    public void moveHeartToMe() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                badgeNumber[1] = 0;
                bindBadgeCount();
                refreshParentActivityDotCount();
            }
        }, 1000);
    }

    public void moveRecentVisit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                badgeNumber[2] = 0;
                bindBadgeCount();
                refreshParentActivityDotCount();
            }
        }, 1000);

    }

    public void moveImpression() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                badgeNumber[3] = 0;
                bindBadgeCount();
                refreshParentActivityDotCount();
            }
        }, 1000);
    }

    /**
     * The parent badge is the sum of slots 1 to 3, e.g. 2 + 5 + 1 = 8, leaving slot 0 out. Nothing
     * happens when AppManager returns no ExhibitionActivity.
     */
    private void refreshParentActivityDotCount() {
        ExhibitionActivity activity = AppManager.getInstance().getActivity(ExhibitionActivity.class);
        if (activity != null) {
            activity.setNewsBadgeText(badgeNumber[1] + badgeNumber[2] + badgeNumber[3]);
        }
    }

    /**
     * Fetches fresh user info and hands the raw response string to the next screen as the "data"
     * extra.
     */
    public void clickLayout() {
        XieHouRequestUtils.getUserInfo(getActivity(), user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                Intent intent = new Intent(getActivity(), PersonalInformationActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    public void clickImpression() {
        Intent intent = new Intent(getActivity(), FirstImpressionActivity.class);
        // The user's own id goes into the otherUserId extra.
        intent.putExtra("otherUserId", user.getId());
        startActivity(intent);
    }

    public void clickActivity() {
        startActivity(new Intent(getActivity(), ActivitiesPageActivity.class));
    }
}
