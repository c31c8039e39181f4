/*
 * Reads this app's version name and hands an APK file to the system installer.
 */
package com.talnonex.marryapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class SystemUtils
{
    /**
     * 取得版本号
     */
    public static String getVersionName(Context context)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e)
        {
            // Any failure, such as the package not being found, yields "0.0.0" instead of an
            // exception.
            return "0.0.0";
        }
    }

    /**
     * 安装apk
     */
    public static void installAPK(Context context, String path)
    {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri returnUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            returnUri = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Log.e("DOWNLOAD123","大于7.0 "+returnUri);
        } else {
            returnUri = Uri.fromFile(file);
            Log.e("DOWNLOAD123","不大于7.0");
        }
        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(returnUri, "application/vnd.android.package-archive");
        context.startActivity(intent);




    }


}
