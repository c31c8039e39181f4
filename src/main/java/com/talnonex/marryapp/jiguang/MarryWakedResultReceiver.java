/*
 * Receives JPush wake-up results through both onWake overloads, logging each call before deferring
 * to the base class.
 */
package com.talnonex.marryapp.jiguang;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.talnonex.marryapp.util.Log;

public class MarryWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(int i) {
        Log.e("极光", "onwake1");
        super.onWake(i);
    }

    @Override
    public void onWake(Context context, int i) {
        Log.e("极光", "onwake2");
        super.onWake(context, i);
    }

}
