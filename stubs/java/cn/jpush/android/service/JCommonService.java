// Stand-in for cn.jpush.android.service.JCommonService (JPush, served by no registry here): the
// service the app subclasses and declares; with no push connection it offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
