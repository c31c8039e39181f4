/*
 * Last step of the profile flow: the user picks a profile photo by camera or album and types a
 * nickname, and the finish button is enabled only when both are present. On finish the photo is
 * uploaded, the upload's response is stored as "picture" next to the trimmed "nickName" in the
 * JSON carried from the earlier steps, and that JSON is submitted with completeInfo. On success
 * every activity is finished and a welcome screen opens with the local photo path and the
 * nickname. The camera's target file is kept in saved state so it survives recreation while the
 * camera is open.
 */
package com.talnonex.marryapp.activity.identification;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.FinishWelcomeActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityStepSixBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.MediaChooserDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class StepSixActivity extends BaseActivity {
    /**
     * Target file for the camera; written to saved state in onSaveInstanceState and read back in
     * onCreate.
     */
    File file;
    /**
     * Path of the chosen image, set in onActivityResult and used both for the upload and for the
     * welcome screen.
     */
    String fileSrc;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    public ActivityStepSixBinding dataBinding;
    public JSONObject data;
    public TextView mTitle;
    public RelativeLayout mBack;
    private User user;
    /**
     * Mirrors the enabled state of the finish button as last set by check.
     */
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so a camera result delivered after recreation still finds
        // its file.
        file = CameraUtils.restoreFile(savedInstanceState);
        dataBinding= DataBindingUtil.setContentView(this, R.layout.activity_step_six);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getStringExtra("data");
            data= JSON.parseObject(dataString);
            user= ObjectHelper.getInstance().getUser();
            init();
            dataBind();
            Log.e("TAG",data.toJSONString());
        }
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
    }

    private void init() {
        // Pan mode keeps the focused nickname field visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks on every edit so the finish button follows the nickname as it is
                // typed.
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void dataBind() {
        mTitle.setText("完善资料（6/6）");
        dataBinding.setModel(new StepSixModelView(this));

    }

    private void showPhotoDialog() {
        final MediaChooserDialog dialog = new MediaChooserDialog(this);
        dialog.setMode(1);
        dialog.setOnClickListener(new MediaChooserDialog.OnClickListener() {
            @Override
            public void onClickOne(Window window) {
                // Keeps the file the camera writes to; result code 1 reads its path.
                file = CameraUtils.takePhoto(StepSixActivity.this);
                dialog.dismiss();
                Log.d("TAG", "clickCamera");
            }

            @Override
            public void onClickTwo(Window window) {
                Log.d("TAG", "clickAlbum");
                // Album choice comes back under result code 3 and is read with Matisse.
                CameraUtils.choosePhoto(StepSixActivity.this);
                dialog.dismiss();
            }

            @Override
            public void onClickBottom(Window window) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void check() {
        // The image view being visible is the sign that a photo was chosen; the nickname is
        // trimmed, so a name of only spaces counts as empty.
        if (dataBinding.image.getVisibility()==View.VISIBLE&&dataBinding.nickName.getText().toString().trim().length()>0) {
            isFinish = true;
            dataBinding.finish.setBackgroundResource(R.drawable.selector_btn_enable_background);
            dataBinding.finish.setEnabled(true);
        } else {
            isFinish = false;
            dataBinding.finish.setBackgroundResource(R.drawable.selector_btn_disabled_background);
            dataBinding.finish.setEnabled(false);
        }
    }

    public void clickImage() {
        // Asks for both storage permissions on every tap; the chooser opens only when the result
        // is true, otherwise a toast is shown.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showPhotoDialog();
                        } else {
                            ComponentUtils.showToast(StepSixActivity.this, "您拒绝了权限");
                        }
                    }
                });
    }

    public void clickFinish() {
        // Proceeds only when check last passed, even if this is reached some other way than the
        // enabled button.
        if(isFinish){
            XieHouRequestUtils.uploadFileByXieHouOSS(this, fileSrc, 1, null, new Callback() {
                @Override
                public void onData(String response) {
                   // The upload's response string is passed on as the stored picture value.
                   requestComplete(response);
                }
            });
        }
    }

    /**
     * The parameter shadows the field, so this.data is the accumulated JSON while data is the
     * upload response.
     */
    private void requestComplete(String data) {
        Log.e("TTT","222");
        this.data.put("picture",data);
        this.data.put("nickName",dataBinding.nickName.getText().toString().trim());
        Log.e("TTT", this.data.toJSONString());
        XieHouRequestUtils.completeInfo(this, this.data, new Callback() {
            @Override
            public void onData(String data) {
                ComponentUtils.showToast(StepSixActivity.this, "完善资料成功");
                // The welcome screen gets the local file path, not the uploaded value.
                JSONObject bean = new JSONObject();
                bean.put("picture", fileSrc);
                bean.put("nickName", dataBinding.nickName.getText().toString().trim());
                // All open activities, including the earlier steps, are finished before the
                // welcome screen starts.
                AppManager.getInstance().finishAllActivity();
                ToolUtils.startJsonIntent(bean, StepSixActivity.this, FinishWelcomeActivity.class);
            }
        });
    }

    /**
     * Swaps the placeholder for the image view the first time a photo arrives; check depends on
     * this visibility.
     */
    private void setVisible() {
        if (dataBinding.image.getVisibility() != View.VISIBLE) {
            dataBinding.photoImage.setVisibility(View.GONE);
            dataBinding.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraUtils.saveFile(outState, file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album leaves the photo and button state as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // camera
            case 1:
                setVisible();
                // Uses the file set by takePhoto, or the one restored after recreation.
                fileSrc = file.getAbsolutePath();
                GlideFactory.load(this, fileSrc).crossFade(1000).into(dataBinding.image);
                break;
            // album
            case 3:
                setVisible();
                // Only the first selected item is used.
                List<Uri> mUri = Matisse.obtainResult(data);
                fileSrc = CameraUtils.getPath(this, mUri.get(0));
                GlideFactory.load(this, fileSrc).crossFade(1000).into(dataBinding.image);
                break;
        }
        // Runs after either case so the finish button reflects the new photo.
        check();

    }
}
