/*
 * Runs two parameter-map requests through TicketQueryModel and reports both to one
 * TicketResultCallback view: loadQueryResult calls onQueryResult and loadQueryDetail calls
 * onTicketResult. Both handle outcomes the same way. isSuccess picks the success callback and a
 * failed body passes its message to onError. A null body gives the fixed 网络错误 text, and a stream
 * error passes e.toString().
 */
package com.app.sportydy.ticket.presenter

import com.app.sportydy.ticket.model.TicketQueryModel
import com.app.sportydy.ticket.view.TicketResultCallback
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TicketQueryPresenter : BasePresenter<TicketQueryModel, TicketResultCallback>() {

    fun loadQueryResult(params: Map<String, Any>) {
        subscribe(
            model?.fetchByParams(params),
            object : RxObserver<ResultData>() {
                override fun onNext(t: ResultData?) {
                    t?.let {
                        if (t.isSuccess) {
                            view?.onQueryResult(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // This shows the exception's class name with its message, or "null" when e is
                    // null, instead of the fixed text.
                    view?.onError(e.toString())
                }
            }
        )
    }

    /**
     * The map goes to fetchByParamsAlt unchanged, and nothing here checks its keys, so callers
     * must build them as the API expects.
     */
    fun loadQueryDetail(params: Map<String, Any>) {
        subscribe(
            model?.fetchByParamsAlt(params),
            object : RxObserver<ResultData>() {
                override fun onNext(t: ResultData?) {
                    t?.let {
                        if (t.isSuccess) {
                            view?.onTicketResult(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.onError(e.toString())
                }
            }
        )
    }
}
