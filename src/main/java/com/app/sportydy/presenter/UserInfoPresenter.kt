/*
 * Fetches the current user's info through UserInfoApi with no arguments and hands it to
 * UserInfoView. isSuccess picks onUserInfo or onError with message, and a null reply gets a fixed
 * fallback.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.UserInfoData
import com.app.sportydy.model.api.UserInfoApi
import com.app.sportydy.view.home.UserInfoView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class UserInfoPresenter : BasePresenter<UserInfoApi, UserInfoView>() {

    fun loadUserInfo() {
        // Uses plain subscribe rather than subscribeWithLoad.
        subscribe(model?.getUserInfo(), object : RxObserver<UserInfoData>() {
            override fun onNext(t: UserInfoData?) {
                super.onNext(t)
                if (t != null) {
                    if (t.isSuccess) {
                        view?.onUserInfo(t)
                    } else {
                        view?.onError(t.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorMessage = e?.message
                // A throwable with a null message produces no callback.
                if (errorMessage != null) {
                    view?.onError(errorMessage)
                }
            }
        })
    }
}
