/*
 * Looks up the delivery tracking record for an order and reports it to the view. Success is judged
 * by errno being 0 rather than by an isSuccess flag, and failures forward errmsg or the fixed
 * fallback text.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.home.bean.ExpressInfoData
import com.app.sportydy.order.model.ExpressModel
import com.app.sportydy.view.order.ExpressView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class ExpressInfoPresenter : BasePresenter<ExpressModel, ExpressView>(){
    fun queryExpress(orderId: String){
        subscribeWithLoad(model?.queryExpress(orderId), object : RxObserver<ExpressInfoData?>(){
            override fun onNext(t: ExpressInfoData?) {
                super.onNext(t)
                if (t != null)
                    // The two trailing else branches bind inner-first: a non-zero errno with a
                    // null errmsg gets the fallback text from the first, and a null response gets
                    // it from the second.
                    if (t.errno == 0)
                        view?.onExpressInfo(t)
                    else if (t.errmsg != null)
                    view?.onError(t.errmsg!!)
                else view?.onError("网络错误")
                else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Without a message, the view gets the fixed fallback text.
                if (e?.message != null)
                    view?.onError(e.message!!)
                else view?.onError("网络错误")
            }
        })
    }
}
