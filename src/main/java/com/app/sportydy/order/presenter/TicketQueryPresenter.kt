/*
 * Queries a ticket order result from a caller-built parameter map and reports it to the view. The
 * view gets onOrderResult when isSuccess holds, the response message otherwise, and the fixed
 * fallback text for a null response.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.order.model.TicketResultModel
import com.app.sportydy.view.order.OrderResultView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TicketQueryPresenter : BasePresenter<TicketResultModel, OrderResultView>(){
    fun queryTickets(params: Map<String, Any>){
        subscribeWithLoad(model?.queryResult(params), object : RxObserver<ResultData?>(){
            override fun onNext(t: ResultData?) {
                if (t != null){
                    if (t.isSuccess)
                        view?.onOrderResult(t)
                    else view?.onError(t.message)
                } else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The error text is the throwable's toString, so the exception class name comes
                // before the message.
                view?.onError(e.toString())
            }
        })
    }
}
