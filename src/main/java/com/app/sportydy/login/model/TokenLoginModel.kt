/*
 * Fetches login info for a token through ApiService and declares a non-null Observable.
 */
package com.app.sportydy.login.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TokenLoginModel : BaseModel<ApiService>() {

    fun loginWithToken(token: String): Observable<LoginInfoData> {
        // The !! turns a null api into a NullPointerException here rather than a null return.
        return api?.tokenLogin(token)!!
    }

}
