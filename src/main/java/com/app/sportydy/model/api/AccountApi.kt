/*
 * Wraps two ApiService calls for account screens, passing arguments straight through and returning
 * that call's Observable, or null when the inherited api is null.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class AccountApi : BaseModel<ApiService>() {

    fun fetchByMobile(mobile: String): Observable<ResultData>? {
        // The mobile string goes unchanged to sendSmsCode; no format or empty check is made here.
        return api?.sendSmsCode(mobile)
    }

    fun postAccountInfo(params: Map<String, Any>): Observable<ResultData>? {
        // The map is handed to updatePassword as is.
        return api?.updatePassword(params)
    }

}
