/*
 * Logs in with a token and reports to a LoginView: a successful body goes to onLogin, an
 * unsuccessful one sends its message to onError, and a null body sends a fixed fallback message.
 */
package com.app.sportydy.login.presenter

import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.app.sportydy.login.model.TokenLoginModel
import com.app.sportydy.view.login.LoginView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TokenLoginPresenter : BasePresenter<TokenLoginModel, LoginView>() {

    fun loginWithToken(token: String) {
        // mModel is null-checked, but the model's loginWithToken itself throws if its api is null.
        subscribe(mModel?.loginWithToken(token), object : RxObserver<LoginInfoData>() {
            override fun onNext(data: LoginInfoData?) {
                super.onNext(data)
                data?.let {
                    if (it.isSuccess) {
                        getView()?.onLogin(it)
                    } else {
                        getView()?.onError(it.message)
                    }
                } ?: run {
                    getView()?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A throwable with a null message reaches no view callback.
                e?.message?.let { getView()?.onError(it) }
            }
        })
    }

}
