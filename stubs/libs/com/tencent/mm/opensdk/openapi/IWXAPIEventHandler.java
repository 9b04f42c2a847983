// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a billing service: receives WeChat's
// requests and answers (the app's wxapi.WXPayEntryActivity).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
