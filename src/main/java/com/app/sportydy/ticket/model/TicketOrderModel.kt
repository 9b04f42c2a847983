/*
 * Wraps three API calls: the passenger list for a user id, the insurance list, and order creation
 * from a CreateTicketRequest. TicketOrderPresenter subscribes to each Observable returned here.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.InsuranceData
import com.app.sportydy.function.ticket.bean.request.CreateTicketRequest
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TicketOrderModel : BaseModel<ApiService>() {

    fun fetchBoarders(userId: Int): Observable<BoarderInfoData> {
        // The userId goes straight to getPassengerList; the !! fails with NullPointerException if
        // apiEngine() returns null.
        return apiEngine()?.getPassengerList(userId)!!
    }

    fun fetchInsurance(): Observable<InsuranceData> {
        return apiEngine()?.getInsuranceList()!!
    }

    fun createOrder(param: CreateTicketRequest): Observable<CreateOrderData> {
        return apiEngine()?.createFlightOrder(param)!!
    }
}
