/*
 * Collects an education verification form (graduation status, school, degree, major and a student
 * card photo) and submits it. Each choice is written into json under a fixed key, and check()
 * enables the review button once all five keys are set and a photo is showing. School and major
 * come back from SearchKeyActivity, and the photo from the camera or gallery, all through
 * onActivityResult. review() uploads the photo first, adds the returned value to json, then sends
 * the form. The "type" extra picks the exit: 1 hides the back button and logs in again, 2 just
 * finishes.
 */
package com.talnonex.marryapp.activity.identification;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityEduAuthBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.helper.picker.SinglePickerHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.MediaChooserDialog;
import com.talnonex.marryapp.view.dialog.SinglePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EduAuthActivity extends BaseActivity {

    private ActivityEduAuthBinding dataBinding;
    private EduAuthModelView model;
    private SinglePicker graduatePicker;
    private SinglePicker eduPicker;
    private MediaChooserDialog dialog;
    /**
     * Camera output file. It is kept across recreation via onSaveInstanceState so the camera
     * result (request 1) can still find it after the activity is rebuilt.
     */
    private File file;
    /**
     * Form body sent by addStudentCred, filled piece by piece by the pickers and onActivityResult.
     */
    private JSONObject json = new JSONObject();
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private RelativeLayout mBack;
    private TextView mTitle;
    private TextView mJump;
    /**
     * Keys check() needs in json before the submit button can be enabled. studentCardPhoto is
     * added only at submit time, so it is not listed.
     */
    private String[] keys = new String[]{"graduate", "schoolProvinceId", "schoolId", "edu", "major"};
    /**
     * Path of the chosen or captured photo that review() uploads.
     */
    private String fileSrc;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first so a camera result delivered after recreation still sees the file.
        file = CameraUtils.restoreFile(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_edu_auth);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model = new EduAuthModelView(this);
        // The layout's click bindings go through this model, which calls back into the public
        // methods below.
        dataBinding.setModel(model);
        user = ObjectHelper.getInstance().getUser();
        initView();
        initListener();
        dataBind();
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraUtils.saveFile(outState, file);
    }

    private void init() {
        // Posted so it runs after the first layout pass, when the placeholder has a measured size.
        // The image view is then sized to match, so a 600x300 placeholder gives a 600x300 image
        // slot.
        dataBinding.educationLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = dataBinding.educationLayout.getMeasuredWidth();
                int height = dataBinding.educationLayout.getMeasuredHeight();
                ViewGroup.LayoutParams params = dataBinding.educationImage.getLayoutParams();
                params.width = width;
                params.height = height;
                dataBinding.educationImage.setLayoutParams(params);
                dataBinding.educationImage.setAdjustViewBounds(true);
            }
        });
    }

    /**
     * Exit after a skip or a successful submit. Type 1 logs in again with the stored account and
     * password, and type 2 closes. Any other value, including a missing extra (read as 0), does
     * nothing.
     */
    private void done() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                XieHouRequestUtils.login(this, SpUtil.find("account"), SpUtil.find("password"));
            } else if (type == 2) {
                finish();
            }
        }
    }

    private void dataBind() {
        mTitle.setText(ToolUtils.getResourceString(R.string.edu_auth));
        mJump.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mJump = findViewById(R.id.jump);
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            // In the type 1 flow there is no back button, so the user must skip or submit.
            if (type == 1) {
                mBack.setVisibility(View.GONE);
            }
        }
    }

    public void clickChoose() {
        // Storage access is requested before the chooser is shown; if it is refused, only a toast
        // appears.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showChooser();
                        } else {
                            ComponentUtils.showToast(EduAuthActivity.this, "您需要打开此权限，才能上传学生证照");
                        }
                    }
                });
    }

    public void showChooser() {
        if (dialog == null) {
            dialog = new MediaChooserDialog(this);
        }
        // The dialog is reused, but its listener is set again on each show.
        dialog.setOnClickListener(new MediaChooserDialog.OnClickListener() {
            @Override
            public void onClickOne(Window window) {
                // takePhoto returns the target file; the result comes back as request 1 and is
                // read from this file.
                file = CameraUtils.takePhoto(EduAuthActivity.this);
                dialog.dismiss();
                Log.e("TAG", "照片存储：" + file.getPath());
            }

            @Override
            public void onClickTwo(Window window) {
                CameraUtils.choosePhoto(EduAuthActivity.this);
                dialog.dismiss();
            }

            @Override
            public void onClickBottom(Window window) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // Gallery pick (request 3): only the first chosen item is used, and its Uri is
                // turned into a file path for upload.
                Uri uri = Matisse.obtainResult(data).get(0);
                Glide.with(this).load(uri).centerCrop().into(dataBinding.educationImage);
                fileSrc = CameraUtils.getPath(this, uri);

            } else if (requestCode == 1) {
                Glide.with(this).load(file.getAbsolutePath()).into(dataBinding.educationImage);
                fileSrc = file.getAbsolutePath();
            } else if (requestCode == 108) {
                // -10 marks a missing extra; the school is stored only when the name and both ids
                // are present.
                int schoolProvinceId = data.getIntExtra("schoolProvinceId", -10);
                int schoolId = data.getIntExtra("schoolId", -10);
                String school = data.getStringExtra("key");
                if (school != null && schoolProvinceId != -10 && schoolId != -10) {
                    Log.e("TTAT", school + " " + schoolProvinceId + " " + schoolId);
                    setTextAndColor(dataBinding.tv2, school, Color.parseColor("#444444"));
                    json.put("schoolProvinceId", schoolProvinceId);
                    json.put("schoolId", schoolId);
                    check();
                }
                // School and major results return here so the photo views below are not toggled.
                return;
            } else if (requestCode == 103) {
                String major = data.getStringExtra("key");
                if (major != null) {
                    setTextAndColor(dataBinding.tv4, major, Color.parseColor("#444444"));
                    json.put("major", major);
                }
                // Runs even if no major came back, in which case check() stops on the missing key.
                check();
                return;
            }
            // Reached only after a photo result (request 1 or 3). It swaps the placeholder for the
            // image, which check() requires to be visible.
            dataBinding.educationImage.setVisibility(View.VISIBLE);
            dataBinding.educationLayout.setVisibility(View.GONE);
            check();
        }
    }

    /**
     * Returns at the first missing key or while the image is still hidden; otherwise it enables
     * the button. It has no path that disables the button again.
     */
    private void check() {
        for (String key : keys) {
            if (!json.containsKey(key)) {
                return;
            }
        }
        if (dataBinding.educationImage.getVisibility() == View.GONE) {
            return;
        }
        dataBinding.review.setEnabled(true);
        dataBinding.review.setBackgroundResource(R.drawable.selector_btn_enable_background);
    }

    private void setTextAndColor(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
    }

    /**
     * Built once on first use. The stored value is the choice's position in the list, so the first
     * option gives 0 and the second 1.
     */
    public void showGraduatePicker() {
        if (graduatePicker == null) {
            graduatePicker = new SinglePicker(EduAuthActivity.this);
            graduatePicker.setTitle("请选择您是否毕业");
            SinglePickerHelper helper = graduatePicker.getHelper();
            final List<String> list = new ArrayList<>();
            list.add("在校");
            list.add("毕业");
            helper.setList(list);
            helper.setListener(new SinglePickerHelper.OnclickListener() {
                @Override
                public void onClick(String value) {
                    Log.e("TAG", value);
                    int i = list.indexOf(value);
                    setTextAndColor(dataBinding.tv1, value, Color.parseColor("#444444"));
                    json.put("graduate", i);
                    check();
                    graduatePicker.dismiss();
                }
            });
        }
        graduatePicker.show();
    }

    public void showSchoolPicker() {
        Intent intent = new Intent(EduAuthActivity.this, SearchKeyActivity.class);
        String school = dataBinding.tv2.getText().toString();
        intent.putExtra("type", "school");
        // The placeholder text is not passed on as a search key.
        if (!"请设置".equals(school)) {
            intent.putExtra("key", school);
        }
        startActivityForResult(intent, 108);
    }

    public void showEduPicker() {
        if (eduPicker == null) {
            eduPicker = new SinglePicker(EduAuthActivity.this);
            eduPicker.setTitle("请选择您的学历");
            SinglePickerHelper helper = eduPicker.getHelper();
            final List<String> list = new ArrayList<>();
            // Copies PickerUtils.edu, so its positions line up with PickerUtils.edu_id.
            list.addAll(PickerUtils.edu);
            helper.setList(list);
            helper.setListener(new SinglePickerHelper.OnclickListener() {
                @Override
                public void onClick(String value) {
                    setTextAndColor(dataBinding.tv3, value, Color.parseColor("#444444"));
                    int i = list.indexOf(value);
                    // Stores the id at the same position as the label; for example, the third
                    // label maps to edu_id.get(2).
                    json.put("edu", PickerUtils.edu_id.get(i));
                    check();
                    eduPicker.dismiss();
                }
            });
        }
        eduPicker.show();
    }

    public void showMajorPicker() {
        Intent intent = new Intent(EduAuthActivity.this, SearchKeyActivity.class);
        String school = dataBinding.tv4.getText().toString();
        intent.putExtra("type", "major");
        if (!"请设置".equals(school)) {
            intent.putExtra("key", school);
        }
        startActivityForResult(intent, 103);
    }

    public void review() {
        // The upload must finish first, because its returned value becomes studentCardPhoto in the
        // form.
        XieHouRequestUtils.uploadFileByXieHouOSS(this, fileSrc, 2, null, new Callback() {
            @Override
            public void onData(String data) {
                json.put("studentCardPhoto", data);
                XieHouRequestUtils.addStudentCred(EduAuthActivity.this, json, new Callback() {
                    @Override
                    public void onData(String data) {
                        ComponentUtils.showToast(EduAuthActivity.this, "上传成功，请等待审核结果");
                        // Sets the local state to 3, the value AuthCenterActivity shows as under
                        // review.
                        user.setStudentCardState(3);
                        done();
                    }
                });
            }
        });
    }
}
