package com.app.sportydy.login.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.e

class TokenLoginModel : BaseModel<ApiService>() {

    /**
     * Unlike the other models, a null api throws NullPointerException here rather than returning
     * null.
     */
    fun loginWithToken(token: String): e<LoginInfoData> {
        return api?.tokenLogin(token)!!
    }

}
