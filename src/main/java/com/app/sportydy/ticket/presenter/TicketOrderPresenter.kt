/*
 * Loads the current user's passengers and the insurance options, and submits a
 * CreateTicketRequest, sending each outcome to the TicketOrderCallback view. Each call checks
 * isSuccess on the body and passes the body's message to onError on failure. A null body gets the
 * fixed 网络错误 text. The three requests are independent: nothing here orders them or shares state
 * between them.
 */
package com.app.sportydy.ticket.presenter

import android.text.TextUtils
import com.app.sportydy.ticket.model.TicketOrderModel
import com.app.sportydy.ticket.view.TicketOrderCallback
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.InsuranceData
import com.app.sportydy.function.ticket.bean.request.CreateTicketRequest
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TicketOrderPresenter : BasePresenter<TicketOrderModel, TicketOrderCallback>() {

    fun loadBoarders() {
        // The user id is read from SportPrefs under "USER_ID" with an as Int cast, the same way as
        // in OrderPayPresenter.loadUserAccount.
        val id = (SportPrefs.getInstance().get("USER_ID", 0) as Int)
        subscribe(
            model?.fetchBoarders(id),
            object : RxObserver<BoarderInfoData>() {
                override fun onNext(t: BoarderInfoData?) {
                    // As in BannerPresenter, the ?: fallback also runs when view is null, and then
                    // has no effect.
                    t?.let {
                        if (t.isSuccess) {
                            view?.onBoarderInfoLoaded(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // For a throwable, toString gives its class name and message; for null it
                    // gives "null".
                    view?.onError(e.toString())
                }
            }
        )
    }

    fun loadInsurance() {
        subscribe(
            model?.fetchInsurance(),
            object : RxObserver<InsuranceData>() {

                override fun onNext(t: InsuranceData?) {
                    t?.let {
                        if (t.isSuccess) {
                            view?.onInsuranceLoaded(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Reports only the message text and falls back to the fixed text when the
                    // throwable or its message is null.
                    e?.message?.let {
                        view?.onError(it)
                    } ?: view?.onError("网络错误")
                }
            }
        )
    }

    fun submitOrder(param: CreateTicketRequest) {
        // Order creation goes through subscribeWithLoad instead of subscribe; it is the only call
        // in these presenters that does.
        subscribeWithLoad(
            model?.createOrder(param),
            object : RxObserver<CreateOrderData>() {

                override fun onNext(t: CreateOrderData?) {
                    t?.let {
                        // Checks run in order: on success, onOrderCreated; otherwise the message,
                        // unless TextUtils.isEmpty finds it null or ""; otherwise the fixed text.
                        // For example, isSuccess false with message "" shows 网络错误.
                        if (t.isSuccess) {
                            view?.onOrderCreated(t)
                        } else if (!TextUtils.isEmpty(t.message)) {
                            view?.onError(t.message)
                        } else
                            view?.onError("网络错误")
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.onError(e.toString())
                }
            }
        )
    }
}
