/*
 * Cancels a hotel order: cancelHotelOrder passes the request map to the model's cancelOrder stream
 * through subscribeWithLoad and turns the reply into a HotelCancelView call. A reply whose
 * isSuccess flag is set goes to onHotelCancelResult. A failed flag, a null body or a stream error
 * all end in view.onError.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.order.model.HotelCancelModel
import com.app.sportydy.view.order.HotelCancelView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * 订单取消
 */
class HotelOrderCancelPresenter: BasePresenter<HotelCancelModel, HotelCancelView>() {
    fun cancelHotelOrder(params: Map<String, Any>) {
        subscribeWithLoad(model?.cancelOrder(params),object: RxObserver<HotelOrderCancelResponse?>() {
            override fun onNext(t: HotelOrderCancelResponse?) {
                super.onNext(t)
                // A null body, and a thrown error whose message is null, both fall back to the
                // fixed "网络错误" text, so the view always gets some string.
                if (t != null) {
                    if (t.isSuccess) {
                        view?.onHotelCancelResult(t)
                    } else {
                        view?.onError(t.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let {
                    view?.onError(it)
                } ?: view?.onError("网络错误")
            }
        })
    }
}
