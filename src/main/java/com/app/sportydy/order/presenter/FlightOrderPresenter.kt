/*
 * Serves the flight order screen: four methods each send one request through the model, keyed by
 * an order number, and report the outcome to the view through a method-specific success callback.
 * Three of them judge the response by isSuccess and fall back to the server message; the
 * order-creation path also requires that message to be non-empty. Thrown errors reach the view as
 * their message, or, on the order-creation path, as the throwable's toString.
 */
package com.app.sportydy.order.presenter

import android.text.TextUtils
import com.app.sportydy.function.order.bean.FlightOrderDetailsData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.order.model.FlightOrderModel
import com.app.sportydy.view.order.FlightOrderView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * Each call forwards one outcome to the view: its success callback, the server message, or the
 * fixed fallback text. view calls are skipped when no view is attached.
 */
class FlightOrderPresenter : BasePresenter<FlightOrderModel, FlightOrderView>(){
    fun confirmOrder(outOrderNo: String){
        // The request used is the model's queryResult, and a successful reply reaches the view as
        // onFlightResult.
        subscribeWithLoad(model?.queryResult(outOrderNo), object : RxObserver<ResultData?>(){
            override fun onNext(t: ResultData?) {
                super.onNext(t)
                if (t != null)
                    if (t.isSuccess)
                        view?.onFlightResult(t)
                    else view?.onError(t.message)
                else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e?.message != null)
                    view?.onError(e.message!!)
                else view?.onError("网络错误")
            }
        })
    }

    fun payOrder(outOrderNo: String){
        // This goes through the model's queryCancel call, and a successful reply reaches the view
        // as onFlightSubmit.
        subscribeWithLoad(model?.queryCancel(outOrderNo), object : RxObserver<ResultData?>(){
            override fun onNext(t: ResultData?) {
                super.onNext(t)
                if (t != null)
                    if (t.isSuccess)
                        view?.onFlightSubmit(t)
                    else view?.onError(t.message)
                else view?.onError("网络错误")
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e?.message != null)
                    view?.onError(e.message!!)
                else view?.onError("网络错误")
            }
        })
    }

    fun queryFlightOrder(outOrderNo: String){
        // This is the one call in the class made with subscribe rather than subscribeWithLoad; a
        // successful reply goes to onFlightOrderDetails.
        subscribe(model?.queryDetails(outOrderNo), object : RxObserver<FlightOrderDetailsData?>(){
            override fun onNext(t: FlightOrderDetailsData?) {
                super.onNext(t)
                if (t != null)
                    if (t.isSuccess)
                        view?.onFlightOrderDetails(t)
                    else view?.onError(t.message)
                else view?.onError("网络错误")
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e?.message != null)
                    view?.onError(e.message!!)
                else view?.onError("网络错误")
            }
        })
    }

    fun mergeOrders(mergeOutOrderNo: String){
        // The merged order number is passed to createOrder, and this observer does not call
        // super.onNext, unlike the other three.
        subscribeWithLoad(model?.createOrder(mergeOutOrderNo), object : RxObserver<CreateOrderData?>(){
            override fun onNext(t: CreateOrderData?) {
                if (t != null)
                    if (t.isSuccess)
                        view?.onCreateOrder(t)
                    else if (!TextUtils.isEmpty(t.message))
                        view?.onError(t.message)
                else view?.onError("网络错误")
                else view?.onError("网络错误")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // toString puts the exception class name before its message, and a null throwable
                // gives "null".
                view?.onError(e.toString())
            }
        })
    }
}
