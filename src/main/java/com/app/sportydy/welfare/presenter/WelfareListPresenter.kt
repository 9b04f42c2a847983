/*
 * Loads one page of welfare items through WelfareListModel and hands it to the WelfareListCallback
 * view. errno 0 is delivered as loaded. Any other errno, or a null response, becomes onError with
 * the server message or a fixed network-error text.
 */
package com.app.sportydy.welfare.presenter

import com.app.sportydy.function.welfare.bean.WelfareData
import com.app.sportydy.welfare.model.WelfareListModel
import com.app.sportydy.module.welfare.mvp.view.WelfareListCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class WelfareListPresenter : BasePresenter<WelfareListModel, WelfareListCallback>() {
    fun loadWelfareList(page: Int) {
        subscribe(model?.requestWelfareList(page), object : RxObserver<WelfareData?>() {
            override fun onNext(t: WelfareData?) {
                super.onNext(t)
                if (t != null) {
                    // errno 0 marks success; for example, errno 2 with errmsg set forwards that
                    // message.
                    if (t.errno == 0) {
                        view?.onWelfareLoaded(t)
                    } else {
                        if (t.errmsg != null) {
                            view?.onError(t.errmsg!!)
                        } else {
                            view?.onError("网络错误")
                        }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A transport error is forwarded only when it carries a message.
                if (e != null) {
                    if (e.message != null) {
                        view?.onError(e.message!!)
                    }
                }
            }
        })
    }
}
