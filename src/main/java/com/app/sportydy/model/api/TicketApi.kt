/*
 * Sends a parameter map through updateUserInfo and returns that Observable, or null when the
 * inherited api is null; TicketPresenter consumes it.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TicketApi : BaseModel<ApiService>() {

    fun postTicketResult(params: Map<String, Any>): Observable<ResultData>? {
        return api?.updateUserInfo(params)
    }

}
