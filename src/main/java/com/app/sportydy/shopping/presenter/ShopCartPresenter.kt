/*
 * Loads and edits the shopping cart through CartModel. Selection changes, item removal, quantity
 * changes and the list load all receive a CartListData reply. On errno 0, that reply goes to
 * CartListCallback.onCartListLoaded, so the view handles edits and loads through one callback.
 * loadCart uses plain subscribe and reads the user id from SportPrefs. The three edits use
 * subscribeWithLoad with its default flag. Null replies and message-less stream errors are
 * reported with the fixed fallback text.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.CartListData
import com.app.sportydy.function.shopping.mvp.model.CartModel
import com.app.sportydy.shopping.view.CartListCallback
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class ShopCartPresenter : BasePresenter<CartModel, CartListCallback>() {
    /**
     * Sends the AddCartParams to checkCartItems; the returned CartListData is delivered to
     * onCartListLoaded just as a fresh load would be.
     */
    fun updateSelection(params: AddCartParams){
        subscribeWithLoad(model?.checkCartItems(params), object : RxObserver<CartListData>() {
            override fun onNext(t: CartListData?) {
                super.onNext(t)
                t?.apply {
                    if (errno ==0) {
                        view?.onCartListLoaded(this)
                    }else {
                        view?.onError(errmsg!!)
                    }
                }?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                // super.onError runs first, and then the exception message or the fixed text
                // reaches the view; all four handlers in this class do the same.
                super.onError(e)
                e?.message ?.also {
                    view?.onError(it)
                }?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
    /**
     * Reply handling matches updateSelection, with the params sent to deleteCartItem instead.
     */
    fun removeItem(params: AddCartParams){
        subscribeWithLoad(model?.deleteCartItem(params), object : RxObserver<CartListData>() {
            override fun onNext(t: CartListData?) {
                super.onNext(t)
                t?.apply {
                    if (errno ==0) {
                        view?.onCartListLoaded(this)
                    }else {
                        view?.onError(errmsg!!)
                    }
                }?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message ?.also {
                    view?.onError(it)
                }?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
    fun loadCart(){
        // The user id comes from SportPrefs.instance() under "USER_ID", with 0 as the second
        // argument, and is converted with toString before it reaches getCartList.
        val uID = SportPrefs.instance().get("USER_ID",0).toString()
        // Uses subscribe rather than subscribeWithLoad, so no load flag is passed for the list
        // fetch.
        subscribe(model?.getCartList(uID), object : RxObserver<CartListData>() {
            override fun onNext(t: CartListData?) {
                super.onNext(t)
                t?.apply {
                    if (errno ==0) {
                        view?.onCartListLoaded(this)
                    }else {
                        view?.onError(errmsg!!)
                    }
                }?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message ?.also {
                    view?.onError(it)
                }?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
    fun changeNumber(params: AddCartParams){
        // The AddCartParams are passed to model.updateCart. The reply is handled exactly as in
        // updateSelection and removeItem.
        subscribeWithLoad(model?.updateCart(params), object : RxObserver<CartListData>() {
            override fun onNext(t: CartListData?) {
                super.onNext(t)
                t?.apply {
                    if (errno ==0) {
                        view?.onCartListLoaded(this)
                    }else {
                        view?.onError(errmsg!!)
                    }
                }?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message ?.also {
                    view?.onError(it)
                }?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
}
