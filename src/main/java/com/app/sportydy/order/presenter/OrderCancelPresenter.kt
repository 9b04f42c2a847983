/*
 * Cancels a shop order described by an OrderParam and reports the server's simple response to the
 * view. Success means errno equals 0, a non-zero errno forwards errmsg when it is present, and a
 * null response or a throwable without a message shows the fixed fallback text.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.OrderSimpleModel
import com.app.sportydy.view.order.ShopSimpleView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class OrderCancelPresenter : BasePresenter<OrderSimpleModel, ShopSimpleView>(){
    fun cancelOrder(oid: OrderParam) {
        subscribeWithLoad(model?.queryOrder(oid), object : RxObserver<SimpleResponce?>(){
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                if (responce != null){
                    // For example, errno 0 hands the whole response to onShopSimple, while errno 3
                    // with errmsg set passes only that text to onError.
                    if (responce.errno == 0)
                        view?.onShopSimple(responce)
                    else if (responce.errmsg != null){
                        view?.onError(responce.errmsg!!)
                    }
                } else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e?.message != null)
                    view?.onError(e.message!!)
                else view?.onError("网络错误")
            }
        })
    }
}
