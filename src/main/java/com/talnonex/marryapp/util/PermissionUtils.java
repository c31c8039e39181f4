/*
 * Checks whether device location is on and prompts the user to open the system location settings
 * when it is not.
 */
package com.talnonex.marryapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.talnonex.marryapp.view.dialog.AlertDialog;

public class PermissionUtils {

    // 定位服务是否打开
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // One enabled provider, either GPS or network, is enough to return true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // 提示打开定位服务，"去设置"进入系统定位设置
    public static void showLocationDialog(final Activity activity) {
        final AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(activity, "去设置",
                "定位服务未开启，请打开定位服务后使用附近的人功能");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed after opening settings, so it is gone when the user
                // comes back.
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
