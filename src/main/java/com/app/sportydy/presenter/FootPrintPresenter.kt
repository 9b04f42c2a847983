/*
 * Clears and pages through the footprint list via FootPrintApi, giving FootPrintView either a
 * success callback or an error string. Both methods check in the same order: null reply, then
 * errno, then errmsg, with stream errors handled separately in onError. Clearing reports success
 * with no payload through onClearFoot, while loading hands the whole FootPrintData to
 * onFootPrints.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.ClearFootData
import com.app.sportydy.function.news.bean.FootPrintData
import com.app.sportydy.model.api.FootPrintApi
import com.app.sportydy.view.home.FootPrintView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class FootPrintPresenter : BasePresenter<FootPrintApi, FootPrintView>() {

    /**
     * Takes no arguments, so the model decides what gets cleared.
     */
    fun clearFootPrints() {
        subscribe(model?.getClearFootData(), object : RxObserver<ClearFootData>() {
            override fun onNext(t: ClearFootData?) {
                super.onNext(t)
                if (t != null) {
                    // errno 0 means cleared; nothing from t reaches the view on success.
                    if (t.errno == 0){
                        view?.onClearFoot()
                    }else {
                        // When errmsg is null the fixed fallback is sent instead, so a failed
                        // reply always yields a non-null error string.
                        if (t.errmsg != null) {
                            view?.onError(t.errmsg)
                        }else {
                            view?.onError("网络错误")
                        }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                // Only throwables with a message reach the view; one with a null message is
                // ignored.
                if (errorMessage != null) {
                    view?.onError(errorMessage)
                }
            }
        })
    }

    /**
     * page and pageSize go unchanged to the model; no range check is made, so paging rules live on
     * the server side.
     */
    fun loadFootPrints(page: Int, pageSize: Int) {
        subscribe(model?.loadFootPrints(page,pageSize), object : RxObserver<FootPrintData>() {
            override fun onNext(t: FootPrintData?) {
                super.onNext(t)
                if (t != null) {
                    if (t.errno == 0){
                        // The whole reply is passed on, leaving list handling to the view.
                        view?.onFootPrints(t)
                    }else {
                        // Same null-errmsg fallback as clearFootPrints.
                        if (t.errmsg != null) {
                            view?.onError(t.errmsg)
                        }else {
                            view?.onError("网络错误")
                        }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                if (errorMessage != null) {
                    // As in clearFootPrints, a messageless throwable produces no callback.
                    view?.onError(errorMessage)
                }
            }
        })
    }
}
