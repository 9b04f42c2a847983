/*
 * Drives SMS login in two steps against the model: requestSmsCode reports a successful ResultData
 * through onLoginResult, and loginWithSms reports a successful LoginInfoData through
 * onLoginSuccess. In both, an unsuccessful body sends its message to onError and a null body sends
 * a fixed fallback message, while stream errors forward only a non-null exception message.
 */
package com.app.sportydy.login.presenter

import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.app.sportydy.login.model.SmsLoginModel
import com.app.sportydy.view.login.LoginResultView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class SmsLoginPresenter : BasePresenter<SmsLoginModel, LoginResultView>() {

    fun loginWithSms(mobile: String, code: String) {
        subscribe(mModel?.loginWithSms(mobile, code), object : RxObserver<LoginInfoData>() {
            override fun onNext(data: LoginInfoData?) {
                super.onNext(data)
                data?.let {
                    if (it.isSuccess) {
                        getView()?.onLoginSuccess(it)
                    } else {
                        getView()?.onError(it.message)
                    }
                } ?: run {
                    getView()?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Unlike the null-body case, a throwable whose message is null produces no view
                // callback.
                e?.message?.let { getView()?.onError(it) }
            }
        })
    }

    fun requestSmsCode(mobile: String) {
        subscribe(mModel?.requestSmsCode(mobile), object : RxObserver<ResultData>() {
            override fun onNext(data: ResultData?) {
                super.onNext(data)
                data?.let {
                    if (it.isSuccess) {
                        // Success here only confirms the code request; the actual login result
                        // arrives later through loginWithSms.
                        getView()?.onLoginResult(it)
                    } else {
                        getView()?.onError(it.message)
                    }
                } ?: run {
                    getView()?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Same rule as loginWithSms: an error without a message is dropped.
                e?.message?.let { getView()?.onError(it) }
            }
        })
    }

}
