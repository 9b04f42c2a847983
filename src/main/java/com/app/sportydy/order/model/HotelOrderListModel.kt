/*
 * Hotel order list requests on ApiService. All three methods return nullable Observables, so a
 * null api yields null rather than an exception.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelOrderReponse
import com.app.sportydy.function.order.bean.HotelOrderRequest
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class HotelOrderListModel : BaseModel<ApiService>() {
    /**
     * cancelOrder forwards the id to deleteHotelOrder.
     */
    fun cancelOrder(order_id: String): Observable<HotelOrderCancelResponse>?{
        return api?.deleteHotelOrder(order_id)
    }

    fun queryList(params: HotelOrderRequest): Observable<HotelOrderReponse>?{
        // pageNo and pageSize are turned into strings with toString before the call; status and
        // sort pass through as they are.
        return api?.listHotelOrders(params.status,params.sort,params.pageNo.toString(),params.pageSize.toString())
    }

    /**
     * cancelRequest forwards the id to cancelHotelBooking.
     */
    fun cancelRequest(order_id: String): Observable<HotelOrderCancelResponse>?{
        return api?.cancelHotelBooking(order_id)
    }
}
