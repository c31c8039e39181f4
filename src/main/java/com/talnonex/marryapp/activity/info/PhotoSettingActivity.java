/*
 * Manages the user's photo slots on a draggable grid, where imageType 0 marks an empty add slot
 * and 1 a filled picture. When the drag layout reports its slots through onFinish, the current
 * pictures are fetched and split into the slots, and then the loading dialog closes. Tapping an
 * empty slot opens a camera or gallery chooser; the result comes back through onActivityResult and
 * is uploaded into the first empty slot. Tapping a filled slot offers deletion. Leaving by the
 * back button or back key posts the filled slots' paths as one joined string, and the screen
 * finishes when that request succeeds.
 */
package com.talnonex.marryapp.activity.info;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityPhotoSettingBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.DragImageView;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.LoadingDialog;
import com.talnonex.marryapp.view.dialog.MediaChooserDialog;
import com.talnonex.marryapp.view.layout.DragFrameLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * @Description 照片管理界面
 */
public class PhotoSettingActivity extends BaseActivity implements DragFrameLayout.OnDragLayoutListener, MediaChooserDialog.OnClickListener {
    public ActivityPhotoSettingBinding dataBinding;
    private RelativeLayout back;
    private TextView title;
    private PhotoSettingModelView model;
    private User user;
    private File file;
    private String fileSrc;
    /**
     * Built at field initialisation with this activity, before onCreate runs.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Set only when the drag layout calls onFinish; savePictures, loadPictures and setLastImage
     * all dereference it, so they rely on that callback having run first.
     */
    private List<DragImageView> imageList;
    private AlertDialog dialog;
    /**
     * The slot tapped most recently; the chooser callbacks and the delete dialog act on this slot,
     * not on the view that raised them.
     */
    private DragImageView imageView;
    public MediaChooserDialog mediaChooserDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output file after the activity is recreated while the camera is in
        // front, so request code 1 can still read it; onSaveInstanceState writes it back.
        file = CameraUtils.restoreFile(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_setting);
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until loadPictures gets its response.
        loadingDialog.show();
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        dataBinding.setModel(new PhotoSettingModelView(this));
        model = dataBinding.getModel();
        user = ObjectHelper.getInstance().getUser();
        initView();
        initListener();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("照片管理");
    }

    private void initListener() {
        dataBinding.dragLayout.setListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePictures();
            }
        });
    }

    /**
     * 上传照片
     */
    private void uploadPicture(DragImageView img) {
        // The path is read from fileSrc, which setLastImage sets just before calling; on success
        // the returned data becomes the slot's image with type 1, turning the empty slot into a
        // filled one.
        XieHouRequestUtils.uploadFileByXieHouOSS(PhotoSettingActivity.this, fileSrc, 3, null, new Callback() {
            @Override
            public void onData(String data) {
                img.setImage(data, 1);
                ComponentUtils.showToast(PhotoSettingActivity.this, "上传成功");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends every exit through savePictures, so the screen closes only
        // when the save request succeeds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savePictures();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存图片
     */
    public void savePictures() {
        // If the first slot is empty, null is sent whatever the other slots hold; otherwise every
        // type-1 slot's path is joined with a trailing ';', e.g. slots a, b, empty give "a;b;".
        String all = null;
        if (imageList.get(0).imageType != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).imageType == 1) {
                    sb.append(imageList.get(i).getPath());
                    sb.append(";");
                }
            }
            all = sb.toString();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("allPicture", all);
        new ObservableBinder(PhotoSettingActivity.this).safe(false).loading(true).callback(new Callback() {
            @Override
            public void onData(String data) {
                // finish is called only from this success callback.
                PhotoSettingActivity.this.finish();
            }
        }).bind(ApiFactory.getApi(XieHouApi.class).addLandscapePicture(XieHouRequestUtils.createJSONBody(jsonObject)));
    }

    /**
     * 加载图片
     */
    private void loadPictures() {
        XieHouRequestUtils.getUserInfo(PhotoSettingActivity.this, user.getId(), new Callback() {
            @Override
            public void onData(String json) {
                // The list is split on ';'; null or empty leaves the slots untouched. For "a;b;"
                // Java's split drops the trailing empty part, giving [a, b]; with four slots,
                // slots 0 and 1 get a and b, and slots 2 and 3 are reset to the add icon. Paths
                // beyond the slot count are ignored.
                String arr = JSON.parseObject(json).getString("allPicture");
                if (arr != null && !"".equals(arr)) {
                    String[] array = arr.split(";");
                    for (int i = 0; i < imageList.size(); i++) {
                        if (i < array.length) {
                            Log.e("TTTTT", array[i]);
                            imageList.get(i).setImage(array[i], 1);
                        } else {
                            final int k = i;
                            // Empty slots are reset to the add icon with type 0 one second later,
                            // not at once; k copies i because the runnable needs a final value.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imageList.get(k).setImage(R.drawable.ic_add, 0);
                                }
                            }, 1000);
                        }
                    }
                }
                // Dismissed whether or not any pictures came back.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraUtils.saveFile(outState, file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request code 1 is handled as a camera shot stored in file, which onClickOne or
                // the restore in onCreate must have set.
                String fileName = file.getAbsolutePath();
                setLastImage(fileName);
                break;
            case 3:
                // Request code 3 is handled as a Matisse pick, and only its first selected item is
                // used.
                String st = CameraUtils.getPath(this, Matisse.obtainResult(data).get(0));
                setLastImage(st);
                break;
        }
    }

    /**
     * 把图片上传到第一个空位
     */
    private void setLastImage(String path) {
        // The first empty slot receives the upload; if no slot is empty, the path is not used.
        for (int i = 0; i < imageList.size(); i++) {
            DragImageView img = imageList.get(i);
            if (img.imageType == 0) {
                fileSrc = path;
                uploadPicture(img);
                break;
            }
        }
    }

    /**
     * 显示对话框
     */
    private void showMediaChooserDialog() {
        mediaChooserDialog = new MediaChooserDialog(this);
        mediaChooserDialog.setMode(2);
        mediaChooserDialog.setOnClickListener(this);
        mediaChooserDialog.show();
    }

    /**
     * 弹出删除对话框
     */
    private void showDialog() {
        dialog = new AlertDialog(this);
        dialog.setMode(2);
        dialog.setLeftText("取消");
        dialog.setRightText("删除");
        dialog.setRightTextColor(Color.RED);
        dialog.setText("是否删除该图片");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the slot by the number of the last tapped slot, which onImageClick set
                // before opening this dialog.
                dataBinding.dragLayout.removeImage(imageView.getNumber());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClickOne(Window window) {
        // A photo is taken only when the tapped slot is empty; the chooser closes either way.
        if (imageView.imageType == 0) {
            file = CameraUtils.takePhoto(this);
        }
        mediaChooserDialog.dismiss();
    }

    @Override
    public void onClickTwo(Window window) {
        if (imageView.imageType == 0) {
            // Storage read and write permissions are requested before the gallery opens; if they
            // are refused, only a toast is shown.
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                CameraUtils.choosePhoto(PhotoSettingActivity.this);
                            } else {
                                ComponentUtils.showToast(PhotoSettingActivity.this, "您需要打开此权限，才能上传照片");
                            }
                        }
                    });
        }
        mediaChooserDialog.dismiss();
    }

    @Override
    public void onClickBottom(Window window) {
        mediaChooserDialog.dismiss();
    }

    @Override
    public void onFinish(List<DragImageView> imageList) {
        // This is the point where loading starts: the layout hands over its slots, and only then
        // are the pictures fetched.
        this.imageList = imageList;
        loadPictures();
    }

    @Override
    public void onImageClick(DragImageView imageView) {
        // Type 0 opens the media chooser and type 1 the delete confirmation; any other type does
        // nothing.
        this.imageView = imageView;
        if (this.imageView.imageType == 0) {
            showMediaChooserDialog();
        } else if (this.imageView.imageType == 1) {
            showDialog();
        }
    }

    @Override
    public boolean allowDrag(DragImageView dragImageView) {
        // Only filled slots can be picked up.
        if (dragImageView.imageType == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean allowExchange(DragImageView me, DragImageView target) {
        // A drop swaps only with a filled slot, so a picture cannot be moved onto an empty add
        // slot.
        if (target.imageType == 1) {
            return true;
        }
        return false;
    }
}
