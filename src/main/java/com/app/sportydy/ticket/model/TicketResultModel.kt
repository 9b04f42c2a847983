/*
 * fetchTicketResult sends the given id to the API's deletePassenger call and returns its
 * ResultData Observable; TicketResultPresenter calls it from cancelTicket.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TicketResultModel : BaseModel<ApiService>() {

    fun fetchTicketResult(customReqId: Int): Observable<ResultData> {
        return apiEngine()?.deletePassenger(customReqId)!!
    }
}
