/*
 * Runs three order-related calls through OrderModel with subscribeWithLoad: committing an order,
 * loading the user's addresses and fetching operation data. Each forwards its showProgress flag.
 * All three share one reply scheme. An errno of 0 sends the reply to the matching OrderCallback
 * success method, and any other errno reports errmsg. A null reply, a null errmsg or a
 * message-less stream error falls back to the fixed text. Only loadAddress reads outside state,
 * taking the user id from SportPrefs.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.bean.OperationData
import com.app.sportydy.function.shopping.bean.OrderCommitResponce
import com.app.sportydy.function.shopping.bean.OrderParams
import com.app.sportydy.function.shopping.mvp.model.OrderModel
import com.app.sportydy.shopping.view.OrderCallback
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class OrderOperationPresenter : BasePresenter<OrderModel, OrderCallback>() {
    /**
     * showProgress defaults to true here but to false in submitOperation, so callers that omit it
     * pass different flags to subscribeWithLoad.
     */
    fun commitOrder(orderParams: OrderParams, showProgress: Boolean = true) {
        subscribeWithLoad(model?.commitOrder(orderParams),
            object : RxObserver<OrderCommitResponce>() {
                override fun onNext(t: OrderCommitResponce?) {
                    super.onNext(t)
                    // apply returns its non-null receiver, so the trailing run block fires only
                    // when t itself is null.
                    t?.apply {
                        if (errno == 0) {
                            view?.onOrderCommitted(this)
                        }else {
                            errmsg?.also {
                                view?.onError(it)
                            } ?: run {
                                view?.onError("网络错误")
                            }
                        }
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }

                // A stream failure shows the exception message when there is one; a null Throwable
                // or a null message gets the fixed text instead.
                override fun onError(e: Throwable?) {
                    e?.message?.also {
                        view?.onError(it)
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }
            },showProgress)
    }

    fun loadAddress(showProgress: Boolean){
        // The user id is read under "USER_ID" with 0 as the second argument and converted with
        // toString, so an id of 42 reaches fetchUserAddress as "42".
        val key = SportPrefs.getInstance().get("USER_ID", 0).toString()
        subscribeWithLoad(model?.fetchUserAddress(key),
            object : RxObserver<AddressResponce>() {
                override fun onNext(t: AddressResponce?) {
                    super.onNext(t)
                    t?.apply {
                        // A null errno is not success: it falls to the errmsg check, and the fixed
                        // text is used only when errmsg is null too.
                        if (errno !=null && errno ==0) {
                            view?.onAddressSaved(this)
                        }else if (errmsg!=null){
                            view?.onError(errmsg!!)
                        }else{
                            view?.onError("网络错误")
                        }
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.message?.also {
                        view?.onError(it)
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }
            },showProgress)
    }

    /**
     * The caller's map goes unchanged to fetchOperationData; success is delivered through
     * onOperationLoaded.
     */
    fun submitOperation(params: MutableMap<String, String>, showProgress: Boolean = false) {
        subscribeWithLoad(model?.fetchOperationData(params),
            object : RxObserver<OperationData>() {
                override fun onNext(t: OperationData?) {
                    super.onNext(t)
                    t?.apply {
                        if (errno == 0) {
                            view?.onOperationLoaded(this)
                        } else {
                            errmsg?.also {
                                view?.onError(it)
                            } ?: run {
                                view?.onError("网络错误")
                            }
                        }
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.message?.also {
                        view?.onError(it)
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }
            }, showProgress)
    }
}
