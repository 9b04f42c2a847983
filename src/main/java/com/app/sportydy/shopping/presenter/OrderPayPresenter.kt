/*
 * Loads pay info for an order id string and the logged-in user's account, and hands each result to
 * the OrderPayCallback view. Each request goes to the base subscribe with an RxObserver that ends
 * in either a success callback or onError with a message.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.shopping.view.OrderPayCallback
import com.app.sportydy.function.shopping.bean.OrderPayInfoData
import com.app.sportydy.function.shopping.mvp.model.OrderPayModel
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class OrderPayPresenter : BasePresenter<OrderPayModel, OrderPayCallback>() {

    fun loadOrderPayInfo(ids: String) {
        subscribe(model?.fetchPayInfo(ids), object : RxObserver<OrderPayInfoData>() {
            override fun onNext(t: OrderPayInfoData?) {
                super.onNext(t)
                // A null body reports the fixed 网络错误 text; otherwise errno 0 counts as success and
                // any other errno forwards errmsg.
                if (t == null) {
                    view?.onError("网络错误")
                } else {
                    if (t.errno == 0) {
                        view?.onOrderPayInfoLoaded(t)
                    } else {
                        view?.onError(t.errmsg)
                    }
                }
            }

            // Every stream error reports the fixed text; unlike loadUserAccount, this handler does
            // not call super.onError.
            override fun onError(e: Throwable?) {
                view?.onError("网络错误")
            }
        })
    }

    fun loadUserAccount() {
        // The user id is read from SportPrefs under "USER_ID", and the as Int cast needs the
        // stored value to be an Int.
        val id = (SportPrefs.getInstance().get("USER_ID", 0) as Int)
        subscribe(model?.fetchUserAccount(id), object : RxObserver<UserAccountData>() {
            override fun onNext(t: UserAccountData?) {
                if (t == null) {
                    view?.onError("网络错误")
                } else {
                    if (t.isSuccess) {
                        view?.onUserAccountLoaded(t)
                    } else {
                        t.message
                        view?.onError(t.message)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Kotlin's toString on a null throwable gives "null", so the view would show that
                // word.
                view?.onError(e.toString())
            }
        })
    }
}
