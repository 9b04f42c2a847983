/*
 * Submits a parameter map through TicketApi, which calls updateUserInfo, and reports to
 * ResultView. isSuccess chooses between onResult with the whole ResultData and onError with its
 * message, while a null reply gets a fixed fallback. The request goes through subscribeWithLoad
 * with no extra flag.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.model.api.TicketApi
import com.app.sportydy.view.home.ResultView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TicketPresenter : BasePresenter<TicketApi, ResultView>() {

    fun submitTicket(params: Map<String, Any>) {
        subscribeWithLoad(model?.postTicketResult(params), object : RxObserver<ResultData>() {
            override fun onNext(t: ResultData?) {
                super.onNext(t)
                if (t != null) {
                    if (t.isSuccess) {
                        view?.onResult(t)
                    } else {
                        view?.onError(t.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                // Throwables whose message is null are dropped without notifying the view.
                if (errorMessage != null) {
                    view?.onError(errorMessage)
                }
            }
        })
    }
}
