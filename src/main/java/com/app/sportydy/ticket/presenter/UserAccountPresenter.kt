/*
 * Reads the stored user id and fetches that user's account data, passing a successful result to
 * TicketAccountCallback and any failure text to onError.
 */
package com.app.sportydy.ticket.presenter

import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.ticket.model.UserAccountModel
import com.app.sportydy.ticket.view.TicketAccountCallback
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * 用户账户信息 Presenter
 */
class UserAccountPresenter : BasePresenter<UserAccountModel, TicketAccountCallback>() {

    /**
     * 加载用户账户信息
     */
    fun loadUserAccount() {
        // USER_ID is read with 0 as its default, so with no stored id the request goes out for
        // user 0. The as Int cast throws if the stored value is not an Int.
        val userId = SportPrefs.getInstance().get("USER_ID", 0) as Int
        subscribe(model?.fetchUserAccount(userId), object : RxObserver<UserAccountData>() {
            override fun onNext(data: UserAccountData?) {
                if (data != null) {
                    if (data.isSuccess) {
                        view?.onUserAccountLoaded(data)
                    } else {
                        view?.onError(data.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
}
