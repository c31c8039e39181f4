/*
 * Builds Glide image requests that prefer a locally cached copy of a remote image. A URL starting
 * with "http", which includes https, is mapped to a cache file: if that file exists it is loaded
 * from disk, otherwise a download into the external cache is requested and this one load goes to
 * the network. Any other string is treated as a file path. The three load overloads differ only in
 * what Glide.with ties the request's lifecycle to.
 */
package com.talnonex.marryapp.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.io.File;
import java.util.List;

public class GlideFactory {


    public static DrawableTypeRequest<String> load(Activity context, String url) {
        File file;
        if (url.startsWith("http")) {
            // A null url would throw at startsWith, so callers must pass a non-null string.
            file = ToolUtils.getLocalFile(url);
            if (!file.exists()) {
                // 当本地文件不存在时，进行默认加载
                down(url);
                return Glide.with(context).load(url);
            }
        } else {
            file = new File(url);
        }
        DrawableTypeRequest<String> request;
        request = Glide.with(context).load(file.getAbsolutePath());
        return request;
    }

    public static DrawableTypeRequest<String> load(Context context, String url) {
        File file;
        if (url.startsWith("http")) {
            file = ToolUtils.getLocalFile(url);
            if (!file.exists()) {
                // 当本地文件不存在时，进行默认加载
                down(url);
                return Glide.with(context).load(url);
            }
        } else {
            file = new File(url);
        }
        DrawableTypeRequest<String> request;
        request = Glide.with(context).load(file.getAbsolutePath());
        return request;
    }


    public static DrawableTypeRequest<String> load(Fragment context, String url) {
        File file;
        if (url.startsWith("http")) {
            file = ToolUtils.getLocalFile(url);
            if (!file.exists()) {
                // 当本地文件不存在时，进行默认加载
                down(url);
                return Glide.with(context).load(url);
            }
        } else {
            file = new File(url);
        }
        DrawableTypeRequest<String> request;
        request = Glide.with(context).load(file.getAbsolutePath());
        return request;
    }

    /**
     * 文件下载
     * @param urls 下载的链接
     */
    public static void downloadFiles(List<String> urls) {
        // downLoadFile skips URLs whose cache file already exists, so only the missing ones are
        // fetched.
        for (String url: urls) {
            downLoadFile(url);
        }
    }

    public static void downLoadFile(String url) {
        File file = ToolUtils.getLocalFile(url);
        if (!file.exists()) {
            down(url);
        }
    }

    private static void down(String url) {
        Context context = GlobalApplication.getContext();
        // getExternalCacheDir returns null when shared storage is unavailable, and this line would
        // then throw. The file name comes from an MD5-based helper, so each URL always maps to the
        // same name.
        String cacheDir = context.getExternalCacheDir().getAbsolutePath();
        String cachedFileName = ToolUtils.getMd5FileName(url);
        File downloadedFile = new File(cacheDir, cachedFileName);
        XieHouRequestUtils.downLoadFile(context, url, downloadedFile, null, null);
    }
}
