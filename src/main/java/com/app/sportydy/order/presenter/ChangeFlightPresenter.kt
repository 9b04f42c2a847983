/*
 * Sends a flight change request built from a caller-supplied parameter map and routes the outcome
 * to the view. The view gets the data when isSuccess holds, otherwise its message, and the fixed
 * fallback text for a null result.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.order.bean.ChangeFlightData
import com.app.sportydy.order.model.ChangeFlightModel
import com.app.sportydy.view.order.ChangeFlightView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class ChangeFlightPresenter : BasePresenter<ChangeFlightModel, ChangeFlightView>(){
    fun changeFlight(params: Map<String, Any>){
        subscribeWithLoad(model?.queryFlightChange(params), object : RxObserver<ChangeFlightData?>(){
            override fun onNext(t: ChangeFlightData?) {
                if (t != null)
                    if (t.isSuccess)
                        view?.onChangeFlight(t)
                    else view?.onError(t.message)
                else view?.onError("网络错误")
            }
            // The error text here is the throwable's toString, so it carries the exception class
            // name before any message; a null throwable yields the string "null".
            override fun onError(e: Throwable?) {
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
}
