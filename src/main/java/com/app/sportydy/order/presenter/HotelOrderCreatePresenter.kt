/*
 * Submits and cancels hotel orders, passing each HotelOrderListModel result to a
 * HotelOrderReplyView callback. Every method subscribes to one model stream and splits the outcome
 * three ways: a response with isSuccess true goes to a success callback, a false one sends its
 * message to onError, and a null response or a throwable without a message sends the fixed text
 * "网络错误". createOrder uses subscribe, while both cancel methods use subscribeWithLoad.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelOrderReponse
import com.app.sportydy.function.order.bean.HotelOrderRequest
import com.app.sportydy.order.model.HotelOrderListModel
import com.app.sportydy.view.order.HotelOrderReplyView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class HotelOrderCreatePresenter : BasePresenter<HotelOrderListModel,HotelOrderReplyView>(){

    /**
     *  提交订单
     */
    fun createOrder(params: HotelOrderRequest) {
        // The HotelOrderRequest is handed to the model's queryList, and a successful
        // HotelOrderReponse is delivered to onHotelOrderReply.
        subscribe(getModel()?.queryList(params), object : RxObserver<HotelOrderReponse?>() {
            override fun onNext(reponse: HotelOrderReponse?) {
                super.onNext(reponse)
                // If view is null, the let block returns null and the elvis branch runs, but its
                // view?.onError is skipped as well, so nothing reaches the screen.
                reponse?.let {
                    if(it.isSuccess){
                        view?.onHotelOrderReply(it)
                    } else{
                        view?.onError(it.message)
                    }
                }?:run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Only a non-null message is forwarded; a null throwable or a null message ends in
                // the fixed text.
                e?.message?.let {
                    view?.onError(it)
                }?:run{
                    view?.onError("网络错误")
                }
            }
        })
    }


    /**
     *  取消订单
     */
    fun cancelOrder(outOrderNo: String) {
        // outOrderNo goes to the model's cancelOrder, and success is reported through
        // onHotelCancelSuccess.
        subscribeWithLoad(getModel()?.cancelOrder(outOrderNo), object : RxObserver<HotelOrderCancelResponse?>() {
            override fun onNext(data: HotelOrderCancelResponse?) {
                super.onNext(data)
                data?.let {
                    if(it.isSuccess){
                        view?.onHotelCancelSuccess(it)
                    } else{
                        view?.onError(it.message)
                    }
                }?:run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let {
                    view?.onError(it)
                }?:run{
                    view?.onError("网络错误")
                }
            }
        })
    }

    /**
     *  确认取消
     */
    fun confirmCancel(outOrderNo: String) {
        // outOrderNo goes to cancelRequest; a response whose isSuccess is true is passed to
        // onHotelCancelError, and a false one goes to onError.
        subscribeWithLoad(getModel()?.cancelRequest(outOrderNo), object : RxObserver<HotelOrderCancelResponse?>() {
            override fun onNext(data: HotelOrderCancelResponse?) {
                super.onNext(data)
                data?.let {
                    if(it.isSuccess){
                        view?.onHotelCancelError(it)
                    } else{
                        view?.onError(it.message)
                    }
                }?:run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let {
                    view?.onError(it)
                }?:run{
                    view?.onError("网络错误")
                }
            }
        })
    }


}
