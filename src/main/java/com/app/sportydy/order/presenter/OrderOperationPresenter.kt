/*
 * Runs the actions on one shop order's detail screen against ShopOrderModel and reports to
 * ShopOrderDetailView. Each method uses the same observer shape: a null body gives the fixed
 * "网络错误" text, a success code goes to a result callback, and otherwise the server's errmsg is
 * shown. Only the detail load uses plain subscribe, while the three actions use subscribeWithLoad.
 * A failed reply whose errmsg is null reaches the view with no callback at all.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.shopping.bean.OrderDetailResponce
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.ShopOrderModel
import com.app.sportydy.view.order.ShopOrderDetailView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * 订单操作相关Presenter
 */
class OrderOperationPresenter : BasePresenter<ShopOrderModel, ShopOrderDetailView>() {

    /**
     * Loads the detail by id. Success is tested by comparing errno with the string "0", while the
     * SimpleResponce calls below compare it with the integer 0.
     */
    fun loadOrderDetail(id: String) {
        subscribe(model?.queryDetails(id), object : RxObserver<OrderDetailResponce>() {
            override fun onNext(responce: OrderDetailResponce?) {
                super.onNext(responce)
                if (responce != null) {
                    if (responce.errno == "0") {
                        view?.onShopOrderDetail(responce)
                    } else {
                        // If errmsg is null, the failure is dropped and no view method fires.
                        responce.errmsg?.let { view?.onError(it) }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // If either the throwable or its message is null, the elvis branch shows "网络错误"
                // instead. When view itself is null, both calls do nothing.
                e?.message?.let { view?.onError(it) } ?: view?.onError("网络错误")
            }
        })
    }

    /**
     * cancelOrder sends the OrderParam through the model's queryOrder and reports errno 0 through
     * onShopDelete.
     */
    fun cancelOrder(oid: OrderParam) {
        subscribeWithLoad(model?.queryOrder(oid), object : RxObserver<SimpleResponce>() {
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                if (responce != null) {
                    if (responce.errno == 0) {
                        view?.onShopDelete(responce)
                    } else {
                        responce.errmsg?.let { view?.onError(it) }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let { view?.onError(it) } ?: view?.onError("网络错误")
            }
        })
    }

    /**
     * deleteOrder goes through the model's payOrder and reports success through onShopUpdate.
     * Callback names here do not match method names, so a view implementing them must follow this
     * mapping.
     */
    fun deleteOrder(oid: OrderParam) {
        subscribeWithLoad(model?.payOrder(oid), object : RxObserver<SimpleResponce>() {
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                if (responce != null) {
                    if (responce.errno == 0) {
                        view?.onShopUpdate(responce)
                    } else {
                        responce.errmsg?.let { view?.onError(it) }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let { view?.onError(it) } ?: view?.onError("网络错误")
            }
        })
    }

    /**
     * confirmReceipt uses the model's confirmOrder and signals success with onShopSimpleResult.
     */
    fun confirmReceipt(oid: OrderParam) {
        subscribeWithLoad(model?.confirmOrder(oid), object : RxObserver<SimpleResponce>() {
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                if (responce != null) {
                    if (responce.errno == 0) {
                        view?.onShopSimpleResult(responce)
                    } else {
                        responce.errmsg?.let { view?.onError(it) }
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let { view?.onError(it) } ?: view?.onError("网络错误")
            }
        })
    }
}
