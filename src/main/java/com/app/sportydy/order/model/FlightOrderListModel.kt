/*
 * Groups four flight-order requests on ApiService, each taking one order number or a parameter map
 * and returning the service's Observable. Every method dereferences with !!, so a missing api
 * throws at once instead of returning null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.FlightOrderListData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class FlightOrderListModel : BaseModel<ApiService>() {
    /**
     * queryResult sends outOrderNo unchanged to cancelFlightOrder.
     */
    fun queryResult(outOrderNo: String): Observable<ResultData> {
        return api?.cancelFlightOrder(outOrderNo)!!
    }

    /**
     * queryCancel sends outOrderNo to deleteFlightOrder.
     */
    fun queryCancel(outOrderNo: String): Observable<ResultData> {
        return api?.deleteFlightOrder(outOrderNo)!!
    }

    fun queryList(params: Map<String, Any>): Observable<FlightOrderListData> {
        return api?.getFlightOrders(params)!!
    }

    /**
     * createOrder takes a merged order number and requests getFlightPaymentData with it.
     */
    fun createOrder(mergeOutOrderNo: String): Observable<CreateOrderData> {
        return api?.getFlightPaymentData(mergeOutOrderNo)!!
    }
}
