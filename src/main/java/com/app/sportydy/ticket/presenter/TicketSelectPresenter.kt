/*
 * Requests a flight list through TicketSelectModel with subscribeWithLoad and forwards the flights
 * of the response's first result to FlightListCallback. A successful response always leads to an
 * onFlightsLoaded call, possibly with an empty list. A failed response reports its message, or
 * 请求失败 when that is null; a null response reports 网络错误, and a stream error reports the exception
 * text.
 */
package com.app.sportydy.ticket.presenter

import com.app.sportydy.function.ticket.bean.request.TicketSelectRequest
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.ticket.model.TicketSelectModel
import com.app.sportydy.ticket.view.FlightListCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * 机票选择 Presenter
 */
class TicketSelectPresenter : BasePresenter<TicketSelectModel, FlightListCallback>() {

    /**
     * 加载机票选择列表
     * @param requestBody 请求体
     */
    fun loadTicketSelect(requestBody: List<TicketSelectRequest>) {
        subscribeWithLoad(model?.fetchTicketSelect(requestBody), object : RxObserver<TicketSelectResponse?>() {
            override fun onNext(response: TicketSelectResponse?) {
                if (response != null) {
                    if (response.isSuccess) {
                        // Only the first result's flights are forwarded. An empty result or an empty
                        // flight list reaches the view as an empty list, so its empty view shows.
                        if (response.result != null && response.result!!.size > 0 && 
                            response.result!![0].flights != null && 
                            response.result!![0].flights!!.size > 0) {
                            // Example: a result list of size 2 whose first entry holds 3 flights
                            // sends those 3 flights.
                            val flights = response.result!![0].flights!!
                            view?.onFlightsLoaded(flights)
                        } else {
                            view?.onFlightsLoaded(emptyList())
                        }
                    } else {
                        // The 请求失败 fallback keeps onError from getting a null message on this
                        // path.
                        view?.onError(response.message ?: "请求失败")
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
}
