/*
 * Receives the result WeChat delivers after a payment. It turns the error code into a status
 * number and a toast, posts both with the order ids on the default EventBus, and finishes.
 * onCreate and onNewIntent both pass their intent to the IWXAPI, which calls back onResp; an
 * intent it cannot handle finishes the activity at once.
 */
package com.app.sportydy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.app.sportydy.payment.PayStatusEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its pay answer to this activity. It posts PayStatusEvent the way PaymentManager
 * does for Alipay (0 paid, -2 cancelled, -1 failed; the id is the orderIds sent as extData) and
 * finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which therefore relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // extData is read only from a PayResp, and any other response type gives null ids.
            String orderIds = resp instanceof PayResp ? ((PayResp) resp).extData : null;
            int status;
            String text;
            // ERR_OK gives 0, ERR_USER_CANCEL gives -2, and every other code gives -1.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                status = 0;
                text = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                status = -2;
                text = "支付取消";
            } else {
                status = -1;
                text = "支付失败";
            }
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            // The event is posted even when orderIds is null.
            EventBus.getDefault().post(new PayStatusEvent(status, orderIds));
        }
        // Finishes after every response, pay or not.
        finish();
    }
}
