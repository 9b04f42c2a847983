/*
 * Loads one welfare item's detail through WelfareDetailModel and reports the result to the
 * WelfareDetailCallback view. A response with errno 0 is delivered as loaded. Any other errno, or
 * a null response, becomes onError with the server message or a fixed network-error text.
 */
package com.app.sportydy.welfare.presenter

import com.app.sportydy.function.welfare.bean.WelfareDetailData
import com.app.sportydy.welfare.model.WelfareDetailModel
import com.app.sportydy.module.welfare.mvp.view.WelfareDetailCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class WelfareDetailPresenter : BasePresenter<WelfareDetailModel, WelfareDetailCallback>() {

    fun loadWelfareDetail(id: Int) {
        subscribe(model?.requestWelfareDetail(id), object : RxObserver<WelfareDetailData?>() {
            override fun onNext(t: WelfareDetailData?) {
                super.onNext(t)
                if (t != null) {
                    // errno 0 marks success; for example, errno 1 with a null errmsg sends the
                    // fixed text.
                    if (t.errno == 0) {
                        view?.onWelfareDetailLoaded(t)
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
                // Only a throwable that has a message reaches the view; one with a null message
                // calls no view method.
                if (e != null) {
                    if (e.message != null) {
                        view?.onError(e.message!!)
                    }
                }
            }
        })
    }
}
