/*
 * Sends refund requests for a shop order through ShopOrderActionModel and reports them to
 * ShopSimpleResultView. addRefundMessage and undoRefund each take an untyped parameter map and run
 * it through subscribeWithLoad. On errno 0 both call the same onShopResult, so the view cannot
 * tell from that callback alone which request succeeded.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.ShopOrderActionModel
import com.app.sportydy.view.order.ShopSimpleResultView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * 订单支付相关Presenter
 */
class OrderPaymentPresenter : BasePresenter<ShopOrderActionModel, ShopSimpleResultView>() {


    fun addRefundMessage(params: Map<String, Any>) {
        subscribeWithLoad(model?.addRefundMessage(params), object : RxObserver<SimpleResponce>() {
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                // A null body becomes "网络错误". A failed reply with a non-null errmsg shows that
                // message. A failed reply whose errmsg is null calls no view method.
                if (responce != null) {
                    if (responce.errno == 0) {
                        view?.onShopResult(responce)
                    } else {
                        responce.errmsg?.let { view?.onError(it) }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A throwable with no message is shown as "网络错误" through the elvis fallback.
                e?.message?.let { view?.onError(it) } ?: view?.onError("网络错误")
            }
        })
    }

    /**
     * Mirrors addRefundMessage step for step. Only the model call differs, and the map is
     * forwarded exactly as the caller built it.
     */
    fun undoRefund(params: Map<String, Any>) {
        subscribeWithLoad(model?.undoRefund(params), object : RxObserver<SimpleResponce>() {
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                if (responce != null) {
                    if (responce.errno == 0) {
                        view?.onShopResult(responce)
                    } else {
                        responce.errmsg?.let { view?.onError(it) }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let { view?.onError(it) } ?: view?.onError("网络错误")
            }
        })
    }
}
