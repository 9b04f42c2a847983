// Stand-in for the Alipay pay SDK (com.alipay.sdk.app.PayTask), a billing service: payV2 answers
// unpaid, resultStatus "6001" (user cancelled), unless a test's own call set another answer with
// PayTask.setNextResult (e.g. "9000" paid). The order strings handed in are recorded.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    private static final List<String> orders = Collections.synchronizedList(new ArrayList<>());
    private static volatile String nextStatus = null;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        orders.add(orderInfo);
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }

    /** For tests: the answer of the next payV2 call only. */
    public static void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** For tests: the order strings payV2 was handed. */
    public static List<String> getOrders() {
        return orders;
    }
}
