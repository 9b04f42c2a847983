/*
 * Backs the hotel order detail screen, turning HotelOrderModel streams into HotelOrderView
 * callbacks for loading details, cancelling, confirming a cancel and applying for a refund. Each
 * method takes one order identifier, subscribes to a single model call and makes at most one view
 * callback per emission. That callback is the success callback when isSuccess is true, onError
 * with the response message when it is false, and onError with "网络错误" for a null response or a
 * throwable with no message. Only loadOrderDetail uses subscribe, and the presenter holds no
 * fields, so the calls are independent of each other.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelOrderDetailsData
import com.app.sportydy.function.order.bean.HotelRefundData
import com.app.sportydy.order.model.HotelOrderModel
import com.app.sportydy.view.order.HotelOrderView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class HotelOrderPresenter : BasePresenter<HotelOrderModel, HotelOrderView>()  {

    /**
     *  获取数据
     */
    fun loadOrderDetail(orderId:String) {
        // orderId is passed straight to queryDetails, and a successful response lands in
        // onHotelOrderDetails.
        subscribe(getModel()?.queryDetails(orderId), object : RxObserver<HotelOrderDetailsData?>() {
            override fun onNext(data: HotelOrderDetailsData?) {
                // super.onNext runs first in every observer here, so base handling comes before
                // the view callback.
                super.onNext(data)
                // The elvis fallback fires only for a null response or a null view, and in the
                // second case its own view?.onError does nothing.
                data?.let {
                    if(it.isSuccess){
                        view?.onHotelOrderDetails(it)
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
        // The cancelRequest result goes to onHotelCancelError when isSuccess is true, the same
        // routing used by confirmCancel in HotelOrderCreatePresenter.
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

    /**
     *  取消订单
     */
    fun cancelOrder(outOrderNo: String) {
        // The model's cancelOrder result goes to onHotelCancelSuccess when isSuccess is true.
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
     *  退款
     */
    fun applyRefund(outOrderNo: String) {
        // outOrderNo is passed to the model's queryRefund, and a successful HotelRefundData
        // reaches onHotelRefund.
        subscribeWithLoad(getModel()?.queryRefund(outOrderNo), object : RxObserver<HotelRefundData?>() {
            override fun onNext(data: HotelRefundData?) {
                super.onNext(data)
                data?.let {
                    if(it.isSuccess){
                        view?.onHotelRefund(it)
                    } else{
                        view?.onError(it.message)
                    }
                }?:run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A throwable with message "timeout" yields onError("timeout"); one with a null
                // message yields the fixed text.
                e?.message?.let {
                    view?.onError(it)
                }?:run{
                    view?.onError("网络错误")
                }
            }
        })
    }


}
