/*
 * Reacts to connectivity broadcasts. When the network is lost, it closes an open web socket and
 * shows a toast. When it returns, for a real user with no open socket, it calls the registration
 * request again.
 */
package com.talnonex.marryapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.utils.NetworkUtils;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.ComponentUtils;

public class NetworkReceiver extends BroadcastReceiver {

    private Toast toast;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (!NetworkUtils.isConnected(context)) {
                if (WSListener.isConnect()) {
                    WSListener.close();
                }
                ComponentUtils.showToast(context, "当前网络不可用，请打开网络");
            } else {
                // Without a real user, nothing is re-registered.
                if (ObjectHelper.getInstance().getRealUser() != null) {
                    if (!WSListener.isConnect()) {
                        XieHouRequestUtils.regist(context);
                    }
                }
            }
        }
    }
}
