/*
 * Drives payments. pay() asks the server to create a payment order, then acts on the chosen
 * method. For Alipay it runs the SDK on a background thread and turns the result into an event on
 * the main thread. For WeChat it hands a request to the installed WeChat app. For any other method
 * it reports success as soon as the server does. Results go out as PayStatusEvent over EventBus,
 * tagged with the order ids stored by the latest pay() call. showPayModeDialog loads the user's
 * account and then opens the pay-mode dialog with the balance filled in.
 */
package com.app.sportydy.payment;

import com.app.sportydy.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.app.sportydy.api.ApiService;
import com.app.sportydy.custom.view.LoadingDialog;
import com.app.sportydy.function.ticket.bean.UserAccountData;
import com.app.sportydy.payment.bean.PayInfoData;
import com.app.sportydy.payment.bean.PayResult;
import com.app.sportydy.utils.AppContext;
import com.app.sportydy.utils.SportPrefs;
import com.app.sportydy.utils.ToastUtils;
import com.miteria.common.api.ApiClient;
import com.miteria.common.baseRx.RxObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentManager {
    /**
     * Created lazily by getInstance, which has no locking.
     */
    private static PaymentManager instance;
    private ApiService payService;
    private Context context = AppContext.context;
    /**
     * Set by each pay() call and read later by the Alipay result handler and the WeChat extData. A
     * second pay() made before the first result arrives overwrites it, so the events then carry
     * the newer ids.
     */
    private String orderIds;

    // 付款方式
    public static String alipayMethod = "alipay";
    public static String wxpayMethod = "wxpay";
    public static String walletType = "wallet";

    // 商品类型
    public static String hotelType = "hotel";
    public static String shopType = "shop";
    public static String airplaneType = "airplane";
    public static String changeType = "change";
    public static String invoiceType = "invoice";

    /**
     * Created on the first WeChat payment and reused after that.
     */
    IWXAPI wxApi = null;

    private PaymentManager() {
        payService = ApiClient.Companion.getInstance(PaymentManager.class.hashCode()).createService(ApiService.class);
    }

    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }

        return instance;
    }

    /**
     * The network call runs on an IO thread, and the observer callbacks run on the main thread, so
     * they may touch views.
     */
    private <T> void subscribe(Observable<T> observable, RxObserver<T> rxObserver) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxObserver);
    }

    /**
     * params must hold "orderIds" and "method"; a missing value throws on toString or equals. Each
     * call shows a loading dialog that is dismissed on any response or error.
     */
    public void pay(Map<String, Object> params, Activity activity) {
        orderIds = params.get("orderIds").toString();

        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        subscribe(payService.createPayOrder(params), new RxObserver<PayInfoData>() {
            @Override
            public void onNext(PayInfoData payInfoData) {
                super.onNext(payInfoData);
                loadingDialog.dismiss();

                if (payInfoData != null) {
                    // A failed result or a null response only shows a toast or closes the dialog;
                    // no PayStatusEvent is posted in those cases.
                    if (payInfoData.isSuccess()) {
                        // alipay related params
                        if (params.get("method").equals("alipay")) {
                            payWithAlipay(activity, payInfoData.getResult());
                        } else if (params.get("method").equals("wxpay")) { // wxpay related params
                            // The server result must be a JSON string containing the keys read in
                            // payWithWxpay.
                            JSONObject jsonObject = JSON.parseObject(payInfoData.getResult());
                            payWithWxpay(jsonObject);
                        } else {
                            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new PayStatusEvent(0, orderIds));
                        }
                    } else {
                        Toast.makeText(context, payInfoData.getMessage(), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A network error posts no event, so listeners receive nothing for it.
                super.onError(e);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map goes
     * to resultHandler with what = 1 to get back to the main thread.
     */
    private void payWithAlipay(Activity activity, String data) {
        PayTask providingAlipayAlipay = new PayTask(activity);
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = providingAlipayAlipay.payV2(data, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;

                resultHandler.sendMessage(msg);
            }
        };

        Thread paythread = new Thread(payRun);
        paythread.start();
    }

    /**
     * sendReq only launches WeChat; no PayStatusEvent is posted here. The order ids travel in
     * extData, so the receiver of the WeChat response can recover them.
     */
    private void payWithWxpay(JSONObject wxpayObj) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppContext.context, null);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        PayReq payReq = new PayReq();
        // Checked before any field is filled in; without WeChat installed, the user sees a toast
        // and nothing is sent.
        boolean wbPayFlag = wxApi.isWXAppInstalled();
        if (!wbPayFlag) {
            ToastUtils.show("手机中没有安装微信客户端!");
            return;
        }

        // A null object sends nothing and shows no message.
        if (wxpayObj != null) {
            payReq.appId = wxpayObj.getString("appid");
            payReq.sign = wxpayObj.getString("sign");
            payReq.packageValue = wxpayObj.getString("package");
            payReq.partnerId = wxpayObj.getString("partnerid");
            payReq.prepayId = wxpayObj.getString("prepayid");
            payReq.nonceStr = wxpayObj.getString("noncestr");
            payReq.timeStamp = wxpayObj.getString("timestamp");
            payReq.extData = orderIds;
            wxApi.sendReq(payReq);
        }
    }

    /**
     * Bound to the main looper, so the toasts and EventBus posts below run on the UI thread.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                Logger.log("resultInfo " + resultInfo);
                Logger.log("resultStatus " + resultStatus);

                // Maps the Alipay status to the event status: "9000" gives 0, "6001" gives -2, and
                // any other value, for example "4000", gives -1.
                if (resultStatus.equals("9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new PayStatusEvent(0, orderIds));
                } else {
                    if (resultStatus.equals("6001")) {
                        Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayStatusEvent(-2, orderIds));
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayStatusEvent(-1, orderIds));
                    }
                }
            }
        }
    };

    // 选择支付方式弹窗
    public void showPayModeDialog(Context context, SelectPayModeDialog.OnPayModeSelectedListener callback) {
        // Falls back to user id 0 when no USER_ID is stored.
        int userId = (Integer) SportPrefs.Companion.getInstance().get("USER_ID", 0);
        subscribe(payService.getUserAccount(userId), new RxObserver<UserAccountData>() {
            @Override
            public void onNext(UserAccountData userAccountData) {
                super.onNext(userAccountData);
                // Uses the context parameter, which shadows the field. The dialog opens only after
                // the account loads; on error, nothing is shown.
                SelectPayModeDialog selectPayModeDialog = new SelectPayModeDialog(context);
                selectPayModeDialog.show();
                selectPayModeDialog.setCallback(callback);
                // Assumes getResult() is non-null; a response without it throws here after the
                // dialog is already shown.
                selectPayModeDialog.setAmount(userAccountData.getResult().getRemainAmount());
                selectPayModeDialog.setBalanceEnabled(userAccountData.getResult().isIsSet());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
