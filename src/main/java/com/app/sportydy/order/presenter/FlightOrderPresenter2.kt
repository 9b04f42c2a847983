/*
 * Drives the flight order list screen: each public method hands its argument to one
 * FlightOrderListModel call, subscribes to the returned stream and routes the outcome to a
 * FlightOrderListView callback. A response whose isSuccess is true goes to the matching success
 * callback, and a false flag sends its message to onError. A null response, or a throwable without
 * a message, sends the fixed text "网络错误". loadOrderList uses subscribe while the other three use
 * subscribeWithLoad, and since the presenter keeps no fields the calls can be made in any order.
 */
package com.app.sportydy.order.presenter

import android.text.TextUtils
import com.app.sportydy.function.order.bean.FlightOrderListData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.order.model.FlightOrderListModel
import com.app.sportydy.view.order.FlightOrderListView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 *  选项卡 presenter类  机票
 */
class FlightOrderPresenter2 : BasePresenter<FlightOrderListModel,FlightOrderListView>(){


    /**
     *  获取数据
     */
    fun loadOrderList(params: Map<String, Any>) {
        // The params map reaches queryList unchanged, and view is read only when a callback fires,
        // so a null view at that moment means no screen is told anything.
        subscribe(getModel()?.queryList(params), object : RxObserver<FlightOrderListData?>() {
            override fun onNext(data: FlightOrderListData?) {
                // Each observer calls super first, so the base RxObserver handling runs before any
                // view callback.
                super.onNext(data)
                // The elvis branch also runs when this let block yields null, which happens only
                // when view is null; its view?.onError is then skipped too, so nothing is
                // delivered twice.
                data?.let {
                    if(it.isSuccess){
                        view?.onFlightOrderList(it)
                    } else{
                        // The server message is forwarded as it is, without the emptiness check
                        // that mergeOrders applies.
                        view?.onError(it.message)
                    }
                }?:run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A throwable with message "timeout" gives onError("timeout"); a null throwable or
                // a null message falls through to the fixed text.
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
        // outOrderNo goes to the model's queryResult, and a successful ResultData is reported
        // through onFlightResult.
        subscribeWithLoad(getModel()?.queryResult(outOrderNo), object : RxObserver<ResultData?>() {
            override fun onNext(data: ResultData?) {
                super.onNext(data)
                data?.let {
                    if(it.isSuccess){
                        view?.onFlightResult(it)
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
     *  退票
     */
    fun refundOrder(outOrderNo: String) {
        // outOrderNo goes to the model's queryCancel, and a successful ResultData is reported
        // through onFlightSubmit.
        subscribeWithLoad(
            getModel()?.queryCancel(outOrderNo),
            object : RxObserver<ResultData?>() {
                override fun onNext(data: ResultData?) {
                    super.onNext(data)
                    data?.let {
                        if(it.isSuccess){
                            view?.onFlightSubmit(it)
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
     *  拼接新订单
     */
    fun mergeOrders(mergeOutOrderNo:String){
        // mergeOutOrderNo is passed to createOrder, and a successful CreateOrderData reaches
        // onCreateOrder.
        subscribeWithLoad(getModel()?.createOrder(mergeOutOrderNo),object:RxObserver<CreateOrderData?>(){
            override fun onNext(data: CreateOrderData?) {
                data?.let {
                    if(it.isSuccess){
                        view?.onCreateOrder(it)
                    }else{
                        // TextUtils.isEmpty treats both null and "" as empty, so a failure with no
                        // message text shows the fixed error instead.
                        if(!TextUtils.isEmpty(it.message)){
                            view?.onError(it.message)
                        }else{
                            view?.onError("网络错误")
                        }
                    }
                }?:run{
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The string template calls toString on the throwable, so the view gets its class
                // name along with any message, or the text null when e is null.
                view?.onError("$e")
            }
        })

    }


}
