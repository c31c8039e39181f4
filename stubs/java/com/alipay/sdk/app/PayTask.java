// Stand-in for Alipay's PayTask (a billing service, not rebuilt here). There is no payment provider,
// so every payment answers unpaid: resultStatus "4000" (order not paid), never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "no payment provider");
        return result;
    }
}
