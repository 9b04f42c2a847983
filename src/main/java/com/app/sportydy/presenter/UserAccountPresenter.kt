/*
 * Loads the stored user's account and reports it to UserAccountView, choosing onUserAccount or
 * onError by isSuccess.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.model.api.UserAccountApi
import com.app.sportydy.view.home.UserAccountView
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class UserAccountPresenter : BasePresenter<UserAccountApi, UserAccountView>() {

    fun loadUserAccount() {
        // The id comes from SportPrefs with 0 supplied alongside the key; the as Int cast throws
        // ClassCastException if the result is not an Int.
        val USER_ID = SportPrefs.instance["USER_ID",0] as Int
        subscribeWithLoad(model?.fetchUserAccount(USER_ID), object : RxObserver<UserAccountData>() {
            // super.onNext is not called here, unlike the other presenters.
            override fun onNext(t: UserAccountData?) {
                if (t != null) {
                    if (t.isSuccess) {
                        view?.onUserAccount(t)
                    } else {
                        view?.onError(t.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // e.toString() is never null: a null e yields the text "null", so the view always
                // receives some message.
                view?.onError(e.toString())
            }
        })
    }

}
