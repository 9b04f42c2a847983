/*
 * Submits ticket data from a parameter map whose values may be null and reports the outcome to the
 * view. It calls onOrderActionResult on success, passes the response message on failure, and sends
 * the fixed fallback text when the response is null.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.order.model.TicketDataModel
import com.app.sportydy.view.order.OrderActionResultView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TicketSubmitPresenter : BasePresenter<TicketDataModel, OrderActionResultView>(){
    fun submitTicket(params: Map<String, Any?>){
        subscribeWithLoad(model?.queryTicketData(params), object : RxObserver<ResultData?>(){
            override fun onNext(t: ResultData?) {
                if (t != null){
                    if (t.isSuccess)
                        view?.onOrderActionResult(t)
                    else view?.onError(t.message)
                } else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Error text comes from the throwable's toString, so it includes the exception
                // class name, and a null throwable gives "null".
                view?.onError(e.toString())
            }
        })
    }
}
