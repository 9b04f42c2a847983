/*
 * Requests banner data for an id through BannerModel. On success it calls onBannerLoaded on the
 * TicketBannerCallback view; any failure goes to onError with a message.
 */
package com.app.sportydy.ticket.presenter

import com.app.sportydy.ticket.model.BannerModel
import com.app.sportydy.ticket.view.TicketBannerCallback
import com.app.sportydy.function.home.bean.BannerInfoData
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class BannerPresenter : BasePresenter<BannerModel, TicketBannerCallback>() {

    fun loadBanner(bannerId: Int) {
        subscribe(
            model?.fetchBanner(bannerId),
            object : RxObserver<BannerInfoData>() {

                override fun onNext(t: BannerInfoData?) {
                    super.onNext(t)
                    // The ?: branch runs when t is null. It also runs when view is null, because
                    // let then yields null, and in that case its view?. call does nothing.
                    t?.let {
                        if (t.isSuccess) {
                            view?.onBannerLoaded(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } ?: view?.onError("网络错误")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Uses the throwable's message when it has one and falls back to the fixed
                    // 网络错误 text otherwise.
                    e?.message?.let {
                        view?.onError(it)
                    } ?: view?.onError("网络错误")
                }
            }
        )
    }
}
