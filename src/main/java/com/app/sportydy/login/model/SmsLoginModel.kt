/*
 * Exposes the two SMS login calls on ApiService: one requests a login SMS for a mobile number, the
 * other logs in with that number and the received code. Each returns null when api is null.
 */
package com.app.sportydy.login.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.miteria.common.baseUI.BaseModel

class SmsLoginModel : BaseModel<ApiService>() {

    fun loginWithSms(mobile: String, code: String): io.reactivex.Observable<LoginInfoData>? {
        return api?.mobileLogin(mobile, code)
    }

    fun requestSmsCode(mobile: String): io.reactivex.Observable<ResultData>? {
        return api?.sendLoginSms(mobile)
    }

}
