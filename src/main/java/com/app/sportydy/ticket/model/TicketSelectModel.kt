/*
 * Sends a list of TicketSelectRequest items to selectTickets as one request body and returns the
 * response as an Observable.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.request.TicketSelectRequest
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TicketSelectModel : BaseModel<ApiService>() {

    fun fetchTicketSelect(requestBody: List<TicketSelectRequest>): Observable<TicketSelectResponse> {
        // The !! throws NullPointerException if apiEngine() returns null.
        return apiEngine()?.selectTickets(requestBody)!!
    }
}
