/*
 * Sends a customer request id through TicketResultModel.fetchTicketResult and, on success, passes
 * the caller's ticketCount to the TicketCountCallback view.
 */
package com.app.sportydy.ticket.presenter

import com.app.sportydy.ticket.model.TicketResultModel
import com.app.sportydy.ticket.view.TicketCountCallback
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TicketResultPresenter : BasePresenter<TicketResultModel, TicketCountCallback>() {

    fun cancelTicket(customerReqId: Int, ticketCount: Int) {
        subscribe(
            model?.fetchTicketResult(customerReqId),
            object : RxObserver<ResultData>() {
                override fun onNext(t: ResultData?) {
                    t?.let {
                        if (t.isSuccess) {
                            // The count comes from the caller, not the response body:
                            // cancelTicket(7, 2) reports 2 whatever the body holds.
                            view?.onTicketCountChanged(ticketCount)
                        } else {
                            view?.onError(t.message)
                        }
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // A null throwable prints as "null" through Kotlin's toString on a nullable.
                    view?.onError(e.toString())
                }
            }
        )
    }
}
