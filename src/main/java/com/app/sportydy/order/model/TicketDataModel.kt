/*
 * Forwards a map whose values may be null to ApiService.createFlightChange and returns the
 * Observable; the !! throws when api is null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TicketDataModel : BaseModel<ApiService>() {
    fun queryTicketData(params: Map<String, Any?>): Observable<ResultData> {
        return api?.createFlightChange(params)!!
    }
}
