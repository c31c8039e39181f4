/*
 * Collects vehicle (type 6) or property (type 5) certification: a brand chosen through
 * SearchKeyActivity or a province and city chosen in a CityPicker, plus one photo from the camera
 * or the album. The public methods brandLayout, clickChooser and enter start these steps;
 * onActivityResult fills the brand text, shows the photo and records its path in fileSrc. enter
 * uploads that file with uploadFileByXieHouOSS, and the upload callback sends the result with the
 * brand or the region ids to the matching approve call, then finishes with RESULT_OK.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityOtherAuthBinding;
import com.talnonex.marryapp.helper.picker.CityPickerHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.CityPicker;
import com.talnonex.marryapp.view.dialog.MediaChooserDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;

public class OtherAuthActivity extends BaseActivity {

    /**
     * Data-binding object for activity_other_auth; its brandName, img and enter views carry the
     * form state that check and request read.
     */
    private ActivityOtherAuthBinding bind;

    private RelativeLayout back;
    private TextView title;

    private int type;
    /**
     * Ids of the chosen province and city; they stay -1 until the city picker reports a choice and
     * are sent as they are with a property request.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private OtherAuthModeView model;
    private CityPicker cityPicker;
    private MediaChooserDialog dialog;
    /**
     * Target of a camera photo, set when the camera option is chosen and read back in
     * onActivityResult for request code 1.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from the saved state so the camera file path survives if the activity is
        // recreated while the camera is open; onSaveInstanceState writes it back.
        file = CameraUtils.restoreFile(savedInstanceState);

        bind = DataBindingUtil.setContentView(this, R.layout.activity_other_auth);
        model = new OtherAuthModeView(this);
        bind.setModel(model);

        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which matches neither 5 nor 6, so dataBind and brandLayout
            // do nothing and the upload callback sends no approve request.
            type = intent.getIntExtra("type", 0);
        } else {
            return;
        }

        initView();
        initListener();
        dataBind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraUtils.saveFile(outState, file);
    }

    // type 6 = vehicle, type 5 = property
    private void dataBind() {
        if (type == 6) {
            title.setText("车辆认证");
            bind.brand.setText("车辆品牌");
            bind.extra.setText("行驶证照片");
            bind.example.setImageResource(R.drawable.img_car_example);
        } else if (type == 5) {
            title.setText("房产认证");
            bind.brand.setText("房屋所在城市");
            bind.extra.setText("房产证/不动产证/购房合同照片");
            bind.example.setImageResource(R.drawable.img_property_example);
        }
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any change of the brand text, including setText from a picker or search result, re-runs
        // check.
        bind.brandName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
    }

    public void brandLayout() {
        if (type == 6) {
            Intent it = new Intent(this, SearchKeyActivity.class);
            String key = bind.brandName.getText().toString();
            it.putExtra("type", "car");
            // "请设置" is the placeholder shown before a choice, so it is not passed on as a search
            // key.
            if (!"请设置".equals(key)) {
                it.putExtra("key", key);
            }
            // Request code 103 is matched in onActivityResult, which copies the returned "key"
            // extra into the brand field.
            startActivityForResult(it, 103);
        } else if (type == 5) {
            cityPicker = new CityPicker(this);
            cityPicker.setTitle("请选择您的所在地");
            CityPickerHelper helper = cityPicker.getHelper();
            helper.setShowThree(false);
            helper.setNotLimit(false);
            helper.setListener(new CityPickerHelper.OnclickListener() {
                @Override
                public void onClick(int provinceIndex, int cityIndex, int districtIndex) {
                    // The indices address the parallel PickerUtils lists; cityId is reset on each
                    // pick so a province-only choice, reported as cityIndex -1, does not keep an
                    // earlier city id. Example: province index 2 with city index 0 labels the
                    // field with that province's name, a space, and its first city's name.
                    provinceId = PickerUtils.provinces_id.get(provinceIndex);
                    cityId = -1;
                    String cityName = PickerUtils.provinces.get(provinceIndex);
                    if (cityIndex != -1) {
                        cityId = PickerUtils.cities_id.get(provinceIndex).get(cityIndex);
                        cityName = cityName + " " + PickerUtils.cities.get(provinceIndex).get(cityIndex);
                    }
                    bind.brandName.setText(cityName);
                    cityPicker.dismiss();
                }
            });
            cityPicker.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return before check, leaving the form as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 103) {
            String key = data.getStringExtra("key");
            bind.brandName.setText(key);
        } else {
            // 3 = picked from album, 1 = taken with camera
            if (requestCode == 3) {
                Uri uri = Matisse.obtainResult(data).get(0);
                Glide.with(this).load(uri).centerCrop().into(bind.img);
                fileSrc = CameraUtils.getPath(this, uri);
            } else if (requestCode == 1) {
                Glide.with(this).load(file.getAbsolutePath()).into(bind.img);
                fileSrc = file.getAbsolutePath();
            }
            // Making img visible is what marks a photo as attached; check tests this visibility
            // rather than fileSrc.
            bind.img.setVisibility(View.VISIBLE);
        }
        check();
    }

    private void check() {
        // The enter button is enabled once a brand or city is set and a photo is shown.
        if (!bind.brandName.getText().toString().equals("请设置") && bind.img.getVisibility() == View.VISIBLE) {
            bind.enter.setBackgroundResource(R.drawable.selector_btn_enable_background);
            bind.enter.setEnabled(true);
        }
    }

    /**
     * Local path of the photo to upload, set only in onActivityResult and read by request.
     */
    private String fileSrc;
    private final RxPermissions rxPermissions = new RxPermissions(this);

    public void clickChooser() {
        // RxPermissions emits true only when both storage permissions are granted, so the chooser
        // opens only then; otherwise a toast explains the need.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showChooser();
                        } else {
                            ComponentUtils.showToast(OtherAuthActivity.this, "您需要开启此权限，才能上传认证照");
                        }
                    }
                });
    }

    private void showChooser() {
        // The dialog is created once and reused, while its listener is replaced on every show.
        if (dialog == null) {
            dialog = new MediaChooserDialog(this);
        }
        dialog.setOnClickListener(new MediaChooserDialog.OnClickListener() {
            @Override
            public void onClickOne(Window clickView) {
                // The returned file is kept in the field so onActivityResult can load it for
                // request code 1.
                file = CameraUtils.takePhoto(OtherAuthActivity.this);
                dialog.dismiss();
                Log.e("TAG", "照片存储：" + file.getPath());
            }

            @Override
            public void onClickTwo(Window clickView) {
                CameraUtils.choosePhoto(OtherAuthActivity.this);
                dialog.dismiss();
            }

            @Override
            public void onClickBottom(Window clickView) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void enter() {
        request();
    }

    private void request() {
        // The upload runs first; only its callback builds the approve request, whose "picture"
        // value is the string the upload returns.
        XieHouRequestUtils.uploadFileByXieHouOSS(this, fileSrc, type, null, new Callback() {
            @Override
            public void onData(String data) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("picture", data);
                if (type == 6) {
                    jsonObject.put("brand", bind.brandName.getText().toString());
                    XieHouRequestUtils.addVehicleApprove(OtherAuthActivity.this, jsonObject, new Callback() {
                        @Override
                        public void onData(String data) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else if (type == 5){
                    jsonObject.put("primaryAddressDirectory", provinceId);
                    jsonObject.put("secondaryAddressDirectory", cityId);
                    XieHouRequestUtils.addHouseApprove(OtherAuthActivity.this, jsonObject, new Callback() {
                        @Override
                        public void onData(String data) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
    }
}
