/*
 * Backs the shop order list screen. loadOrderList fetches orders through ShopOrderListModel, and
 * the other three methods each act on a single order and report back to ShopOrderListView. Every
 * method checks the reply the same way: a null body means "网络错误", errno 0 means success, and
 * anything else shows errmsg if it is present. The list fetch uses plain subscribe, while the
 * per-order actions use subscribeWithLoad.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.ShopOrderListData
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.ShopOrderListModel
import com.app.sportydy.view.order.ShopOrderListView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * 商城订单列表Presenter
 */
class ShopOrderListPresenter : BasePresenter<ShopOrderListModel, ShopOrderListView>() {
    
    
    /**
     * All four Int filters go to queryList unchanged and in this order, including accessToken,
     * which is an Int here.
     */
    fun loadOrderList(uid: Int, accessToken: Int, showType: Int, status: Int) {
        subscribe(model?.queryList(uid, accessToken, showType, status), object : RxObserver<ShopOrderListData>() {
            override fun onNext(data: ShopOrderListData?) {
                super.onNext(data)
                if (data != null) {
                    if (data.errno == 0) {
                        view?.onShopOrderList(data)
                    } else {
                        // A failed list reply with a null errmsg calls neither onShopOrderList nor
                        // onError.
                        data.errmsg?.let { view?.onError(it) }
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
     * deleteOrder calls this model's payOrder and reports success through onShopDelete.
     * OrderOperationPresenter.deleteOrder reports its own payOrder call through onShopUpdate
     * instead.
     */
    fun deleteOrder(oid: OrderParam) {
        subscribeWithLoad(model?.payOrder(oid), object : RxObserver<SimpleResponce>() {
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
     * confirmReceipt uses the model's confirmOrder and signals success with onShopUpdate.
     */
    fun confirmReceipt(oid: OrderParam) {
        subscribeWithLoad(model?.confirmOrder(oid), object : RxObserver<SimpleResponce>() {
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
     * The status argument is never sent to the server, because confirmReceipt receives only oid.
     * The observer captures status and hands it to onShopStatusChange alongside the response, so
     * the caller's value comes back unchanged on success. For example, calling with status 3
     * yields onShopStatusChange(responce, 3).
     */
    fun updateOrderStatus(oid: OrderParam, status: Int) {
        subscribeWithLoad(model?.confirmReceipt(oid), object : RxObserver<SimpleResponce>() {
            override fun onNext(responce: SimpleResponce?) {
                super.onNext(responce)
                if (responce != null) {
                    if (responce.errno == 0) {
                        view?.onShopStatusChange(responce, status)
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
