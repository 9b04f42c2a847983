package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.e

class TicketApi : BaseModel<ApiService>() {

    /**
     * Returns null, not an exception, while api is unset.
     */
    fun postTicketResult(params: Map<String, Any>): e<ResultData>? {
        return api?.updateUserInfo(params)
    }

}
