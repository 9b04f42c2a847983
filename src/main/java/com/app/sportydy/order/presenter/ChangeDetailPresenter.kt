/*
 * Fetches the change detail for one order through the model. The view gets the data when isSuccess
 * holds, otherwise the response message, and the fixed fallback text for a null response.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.order.bean.ChangeDetailData
import com.app.sportydy.order.model.ChangeDetailModel
import com.app.sportydy.view.order.ChangeDetailView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class ChangeDetailPresenter : BasePresenter<ChangeDetailModel, ChangeDetailView>(){
    fun queryChangeDetail(orderId: String){
        subscribe(model?.queryChangeDetail(orderId), object : RxObserver<ChangeDetailData?>(){
            override fun onNext(t: ChangeDetailData?) {
                super.onNext(t)
                if (t != null)
                    if (t.isSuccess)
                        view?.onChangeDetail(t)
                    else view?.onError(t.message)
                else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A null throwable, or one without a message, falls back to the same text, so
                // onError is never passed null.
                if (e?.message != null)
                    view?.onError(e.message!!)
                else view?.onError("网络错误")
            }
        })
    }
}
