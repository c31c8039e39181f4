/*
 * Runs manual real-name verification. The user enters a name and an ID number and supplies photos
 * of both sides of an ID card, each taken with the camera or picked from the gallery once storage
 * permission is granted. photoNum records which side is being chosen, so onActivityResult knows
 * which ImageView and which path field, posSrc or negSrc, to fill. Text changes and new photos
 * call check to restyle the review button. Tapping review validates the input and then chains
 * three requests: upload the front, upload the back, and submit the name, number and both upload
 * results, guarded by isRequest. After a successful submission, or a skip, done reads the "type"
 * extra to move on to EduAuthActivity or back to AuthCenterActivity.
 */
package com.talnonex.marryapp.activity.identification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.util.ValidatorUtils;
import com.talnonex.marryapp.view.dialog.MediaChooserDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class ArtificialIdAuthActivity extends BaseActivity implements View.OnClickListener,TextWatcher {
    private RelativeLayout mBack;
    private TextView mTitle;
    private TextView mJump;
    private EditText mRealName;
    private EditText mIDCard;
    private ImageView mPositiveImage;
    private ImageView mNegativeImage;
    private RelativeLayout mIdentificationPositive;
    private RelativeLayout mIdentificationNegative;
    private Button mReview;
    private User user;
    /**
     * Stays 0 until permission is granted for a side. onActivityResult treats any value other than
     * 1 as the back side.
     */
    private  int photoNum=0;// 1 正面 2反面
    private  String posSrc;
    private String negSrc;
    /**
     * The file the camera writes into. It is saved in onSaveInstanceState and restored in
     * onCreate, so a recreated activity can still read the photo when the camera returns.
     */
    private  File file;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private boolean isRequest;//上传请求标志 :false未在上传，true正在上传


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered to a recreated activity
        // finds its file.
        file = CameraUtils.restoreFile(savedInstanceState);
        setContentView(R.layout.activity_artificial_id_auth);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        user = ObjectHelper.getInstance().getUser();
        initView();
        initListener();
        dataBind();
        init();
    }

    private void init() {
        // post runs after the first layout pass, when the measured size is known. Read directly in
        // onCreate, width and height would be 0.
        mIdentificationPositive.post(new Runnable() {
            @Override
            public void run() {
                int height = mIdentificationPositive.getMeasuredHeight();
                int width = mIdentificationPositive.getMeasuredWidth();
                // Both images take the front placeholder's measured size, so the two sides display
                // at the same dimensions.
                setLayoutParams(mPositiveImage,width,height);
                setLayoutParams(mNegativeImage,width,height);

            }
        });
    }

    private void setLayoutParams(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
    }

    private void initView() {
        mBack  =  findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mJump = findViewById(R.id.jump);
        mRealName = findViewById(R.id.real_name);
        mIDCard = findViewById(R.id.id_number);
        mReview = findViewById(R.id.review);
        mPositiveImage = findViewById(R.id.positive_image);
        mNegativeImage = findViewById(R.id.negative_image);
        mIdentificationPositive = findViewById(R.id.identification_positive_layout);
        mIdentificationNegative = findViewById(R.id.identification_negative_layout);
    }

    private void dataBind() {
        mTitle.setText("实名认证");
        mJump.setVisibility(View.VISIBLE);
    }

    private void done() {
        Intent intent = getIntent();
        if (intent!=null){
            // type defaults to 0. Any value other than 1 or 2 leaves this screen open and does
            // nothing.
            int type = intent.getIntExtra("type",0);
            if (type==1){
                // Type 1 continues to education verification, passing type 1 on, and finishes this
                // screen so Back does not return to it.
                Intent intent1 = new Intent(ArtificialIdAuthActivity.this,EduAuthActivity.class);
                intent1.putExtra("type",1);
                startActivity(intent1);
                finish();
            }else if (type==2){
                // For type 2, AppManager finishes back to AuthCenterActivity instead of starting a
                // new screen.
                AppManager.getInstance().finishToTopActivity(AuthCenterActivity.class);
            }
        }
    }

    private void initListener() {
        //返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //跳过
        mJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();

            }
        });
        mIdentificationPositive.setOnClickListener(this);
        mIdentificationNegative.setOnClickListener(this);
        mPositiveImage.setOnClickListener(this);
        mNegativeImage.setOnClickListener(this);
        mReview.setOnClickListener(this);
        // Both fields share this activity as TextWatcher, so onTextChanged runs when either field
        // changes.
        mRealName.addTextChangedListener(this);
        mIDCard.addTextChangedListener(this);

    }
    private  MediaChooserDialog dialog;
    private void showChooser() {
        // The dialog is created once and reused. Its listener is replaced on every call.
        if (dialog==null)dialog = new MediaChooserDialog(this);
        dialog.setOnClickListener(new MediaChooserDialog.OnClickListener() {
            @Override
            public void onClickOne(Window window) {
                // takePhoto returns the target file. Keeping it in file lets request code 1 read
                // the same path later.
                file = CameraUtils.takePhoto(ArtificialIdAuthActivity.this);
                dialog.dismiss();
                Log.e("TAG","照片存储："+file.getPath());
            }
            @Override
            public void onClickTwo(Window window) {
                CameraUtils.choosePhoto(ArtificialIdAuthActivity.this);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraUtils.saveFile(outState, file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery pick returns here with no views or paths changed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ImageView imageView;
        // The side is chosen before the request code. The picked image is shown and that side's
        // placeholder layout is hidden.
        if(photoNum==1){
            imageView = mPositiveImage;
            imageView.setVisibility(View.VISIBLE);
            mIdentificationPositive.setVisibility(View.GONE);
        }else{
            imageView = mNegativeImage;
            imageView.setVisibility(View.VISIBLE);
            imageView.setAdjustViewBounds(true);
            mIdentificationNegative.setVisibility(View.GONE);
        }

        String uri = "";
        switch (requestCode) {
            case 1://相机
                // The camera case uses the path of the file created by takePhoto.
                uri = file.getAbsolutePath();
                GlideFactory.load(this,file.getAbsolutePath()).centerCrop().into(imageView);
                break;
            case 3://本地相册
                // 获取选择器返回的数据
                List<Uri> mSelected = Matisse.obtainResult(data);
                // Only the first selected Uri is used. It is converted to a file path for upload,
                // while Glide loads the Uri itself for display.
                uri =  CameraUtils.getPath(this, mSelected.get(0));
                Glide.with(this).load(mSelected.get(0)).centerCrop().into(imageView);
                break;

        }

        if(photoNum==1){
            posSrc = uri;
        }else if(photoNum ==2){
            negSrc = uri;
        }
        // Called after the path is stored, so the button style sees the new photo.
        check();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.positive_image:
           case R.id.identification_positive_layout://点击正面
                // Both storage permissions are requested together. The consumer gets true only
                // when all are granted.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) throws Exception {
                                if (b) {//同意获取权限
                                    // photoNum is set only after permission is granted, just
                                    // before the chooser opens, so onActivityResult fills the side
                                    // that was tapped.
                                    photoNum = 1;
                                    showChooser();//显示选择框
                                } else {//拒绝权限
                                    ComponentUtils.showToast(ArtificialIdAuthActivity.this,"您必须开启此权限才能上传身份证照");
                                }

                            }
                        });

                break;
            case R.id.negative_image:
            case R.id.identification_negative_layout://点击反面

                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) throws Exception {
                                if (b) {//同意获取权限
                                    photoNum=2;
                                    showChooser();//显示选择框
                                } else {//拒绝权限
                                    ComponentUtils.showToast(ArtificialIdAuthActivity.this,"您必须开启此权限才能上传身份证照");
                                }

                            }
                        });
                break;
            case R.id.review://点击审核
                // The enabled or disabled background set by check() does not block this tap; the
                // name, both photo paths and the ID number are validated here.
                String code = mIDCard.getText().toString().trim();
                // Name and photos are checked first. For example, a filled name with only the
                // front photo shows this toast without checking the ID number.
                if(mRealName.getText().toString().trim().length()==0 || posSrc==null || negSrc==null){
                    ComponentUtils.showToast(this,"请填写姓名并上传身份证正反面照片");
                }else if(ValidatorUtils.isIDNumber(code)){
                    upLoadIDcard();
                }else{
                    ComponentUtils.showToast(this,"身份证号错误");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    private  void upLoadIDcard(){
        // While a chain is running, further taps on review are ignored.
        if(!isRequest){
            isRequest = true;
            XieHouRequestUtils.uploadFileByXieHouOSS(this, posSrc, 2, null, new Callback() {
                @Override
                public void onData(String data) {
                    // The back is uploaded only from the front's callback, so the front's result,
                    // data, is still in scope for addIdCred.
                    XieHouRequestUtils.uploadFileByXieHouOSS(ArtificialIdAuthActivity.this, negSrc, 2, null, new Callback() {
                        @Override
                        public void onData(String data1) {
                            // The name and number are read from the fields again at submission
                            // time, not from values captured on the tap.
                            XieHouRequestUtils.addIdCred(ArtificialIdAuthActivity.this,
                                    mRealName.getText().toString().trim(), mIDCard.getText().toString().trim(), data,
                                    data1, new Callback() {
                                        @Override
                                        public void onData(String data) {
                                            ComponentUtils.showToast(ArtificialIdAuthActivity.this,"上传成功，请等待审核结果");
                                            done();
                                            // isRequest is reset only here, after the submission
                                            // callback.
                                            isRequest = false;
                                        }
                                    });
                        }
                    });
                }
            });

        }

    }

    private void check() {

        String name = mRealName.getText().toString().trim();
        String idnumber = mIDCard.getText().toString().trim();
        // The enabled style needs a non-empty name, an ID number of exactly 18 characters and both
        // photo paths. A 17-character number, for example, keeps it disabled.
        if((name.length()>0) && (idnumber.length()==18)&&(posSrc!=null) && (negSrc!=null)){
            mReview.setBackgroundResource(R.drawable.selector_btn_enable_background);
        }else {
            mReview.setBackgroundResource(R.drawable.selector_btn_disabled_background);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The name is checked on a change in either field. When it fails isContainEngChi, its last
        // character is removed and the cursor moved to the end. setText fires this method again,
        // so characters keep being removed until the text passes or is empty.
        if(!ValidatorUtils.isContainEngChi(mRealName.getText().toString())){
            String str = mRealName.getText().toString();
            if(str.length()>0){
                str  = str.substring(0,str.length()-1);
                mRealName.setText(str);
            }
            mRealName.setSelection(mRealName.getText().toString().length());
        }
        // Runs after every text change, so the button style follows both fields as they are typed.
        check();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
