/*
 * Removes a boarder by id and loads the boarder list for the stored user through BoarderApi,
 * passing results to a BoarderInfoView. Each request sends a successful reply to a view callback,
 * a failed reply's message to onError, and a fixed network-error text for a null reply. Thrown
 * errors are forwarded as their toString, which includes the exception class name.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.model.api.BoarderApi
import com.app.sportydy.view.home.BoarderInfoView
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class BoarderPresenter : BasePresenter<BoarderApi, BoarderInfoView>() {

    fun removeBoarder(boarderId: Int, status: Int) {
        subscribe(
            model?.fetchBoarderResult(boarderId),
            object : RxObserver<ResultData>() {
                override fun onNext(t: ResultData?) {
                    if (t != null) {
                        if (t.isSuccess) {
                            // The status argument is never sent to the server. It is only echoed
                            // to the view once the removal succeeds, so the caller decides what
                            // status is shown.
                            view?.onBoarderStatus(status)
                        } else {
                            view?.onError(t.message)
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.onError(e.toString())
                }
            })
    }

    fun loadBoarderInfo() {
        // The cast throws ClassCastException if the value stored under USER_ID is not an Int.
        val uid: Int = SportPrefs.Companion.instance["USER_ID", 0] as Int
        subscribe(
            model?.fetchBoarderInfo(uid),
            object : RxObserver<BoarderInfoData?>() {
                override fun onNext(t: BoarderInfoData?) {
                    if (t != null) {
                        if (t.isSuccess) {
                            view?.onBoarderInfo(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.onError(e.toString())
                }
            })
    }

}
