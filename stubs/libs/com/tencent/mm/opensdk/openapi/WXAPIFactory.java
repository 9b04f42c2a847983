// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a billing service. isWXAppInstalled()
// answers true; sendReq records the request (getSentRequests(), for tests) and, for a PayReq,
// delivers the pay answer to the app's <package>.wxapi.WXPayEntryActivity the way WeChat does
// (an activity start whose intent handleIntent turns into a PayResp). The answer is unpaid,
// errCode -2 (user cancelled), unless a test's own call to setNextPayErrCode(0) made it paid.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {
    static final String EXTRA_COMMAND = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<>());
    private static volatile Integer nextPayErrCode = null;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** For tests: the errCode of the next pay answer only (0 paid, -1 failed, -2 cancelled). */
    public static void setNextPayErrCode(int errCode) {
        nextPayErrCode = errCode;
    }

    /** For tests: the requests sendReq was handed. */
    public static List<BaseReq> getSentRequests() {
        return sent;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sent.add(req);
            if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                int errCode = nextPayErrCode != null ? nextPayErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
                nextPayErrCode = null;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
                intent.putExtra(EXTRA_ERR_CODE, errCode);
                intent.putExtra(EXTRA_ERR_STR, errCode == 0 ? "" : "用户取消");
                intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
                intent.putExtra(EXTRA_EXT_DATA, pay.extData);
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
