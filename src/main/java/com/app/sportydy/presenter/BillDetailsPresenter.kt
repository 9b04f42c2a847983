/*
 * Requests bill details with a caller-built map and reports the outcome to BillDetailsView. Unlike
 * the errno-based presenters, success is read from isSuccess, and failures forward message. The
 * msg flag is handed to subscribeWithLoad as its last argument.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.BillDetailsData
import com.app.sportydy.model.api.BillDetailsApi
import com.app.sportydy.view.home.BillDetailsView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class BillDetailsPresenter : BasePresenter<BillDetailsApi, BillDetailsView>() {

    fun loadBillDetails(params: Map<String, Any>, msg: Boolean) {
        subscribeWithLoad(model?.fetchBillDetails(params), object : RxObserver<BillDetailsData>() {
            override fun onNext(t: BillDetailsData?) {
                super.onNext(t)
                if (t != null) {
                    // isSuccess false sends the reply's message rather than the data.
                    if (t.isSuccess) {
                        view?.onBillDetails(t)
                    } else {
                        view?.onError(t.message)
                    }
                } else {
                    // A null reply gets a fixed fallback message so the view still learns of the
                    // failure.
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                // A throwable with a null message is dropped silently.
                if (errorMessage != null) {
                    view?.onError(errorMessage)
                }
            }
        },msg)
    }
}
