/*
 * Static helpers for getting a picture. takePhoto starts the camera, and the File it returns must
 * be kept by the caller, across activity recreation if needed, through saveFile in
 * onSaveInstanceState and restoreFile in onCreate. choosePhoto opens a Matisse picker instead. A
 * picked Uri becomes a file path through getPath, and that path can then go to compress or
 * getImageDegree. Both picture flows report back through startActivityForResult with the request
 * codes from RequestCode.
 */
package com.talnonex.marryapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talnonex.marryapp.constant.RequestCode;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraUtils {

    // 拍照：相机把照片写入返回的文件，结果以RequestCode.TAKE_PHOTO返回
    public static File takePhoto(Activity activity) {
        // The timestamp gives each photo its own name in the app's external cache directory.
        File file = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority built here has to match the FileProvider authority declared for the app,
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to the content Uri, since it cannot use the app's
        // file path directly.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, RequestCode.TAKE_PHOTO);
        // The caller holds this File and reads the photo from it when TAKE_PHOTO comes back.
        return file;
    }

    // 相机的输出文件随界面重建保存：takePhoto返回的文件在onSaveInstanceState中存入，onCreate中取回
    public static void saveFile(Bundle outState, File file) {
        // Nothing is stored for a null file, so restoreFile later returns null.
        if (file != null) {
            outState.putString("cameraFile", file.getAbsolutePath());
        }
    }

    public static File restoreFile(Bundle savedInstanceState) {
        // A first launch has a null Bundle, and an absent key also gives null; both make the
        // method return null.
        String path = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        return path == null ? null : new File(path);
    }

    // 相册选图，结果以RequestCode.OPEN_ALBUM返回，用Matisse.obtainResult读取
    public static void choosePhoto(Activity activity) {
        // The picked Uris come back in onActivityResult under OPEN_ALBUM.
        Matisse.from(activity).forResult(RequestCode.OPEN_ALBUM);
    }

    // Uri转文件路径：媒体库中的图片取其路径，其余内容复制到缓存目录
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // A file: Uri already carries its path.
            return uri.getPath();
        }
        // A media store Uri may expose a real path in the DATA column. Other providers may not
        // have the column, or may leave it null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The column index is checked before use because getColumnIndex returns -1 when
                // the provider lacks DATA.
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                // finally closes the cursor even when the path is returned from inside the try.
                cursor.close();
            }
        }
        // As a fallback, the content is copied into a cache file whose path can then be returned.
        File file = new File(context.getExternalCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("CameraUtils", e.getMessage());
            // A failed copy gives null instead of a path.
            return null;
        }
        return file.getAbsolutePath();
    }

    // Luban压缩，结果交给listener
    public static void compress(Context context, String path, OnCompressListener listener) {
        // Luban compresses in the background and reports start, success and failure through
        // listener.
        Luban.with(context)
                .load(path)
                .setCompressListener(listener)
                .launch();
    }

    // 图片EXIF中的旋转角度（0/90/180/270）
    public static int getImageDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL, which maps to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read gives 0, the same as no rotation.
            return 0;
        }
    }
}
