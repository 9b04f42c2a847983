/*
 * Maps an order number to one ApiService request per method (cancelFlightOrder, deleteFlightOrder,
 * getFlightOrderDetail and getFlightPaymentData) and returns the resulting Observable. Each !!
 * makes a null api throw NullPointerException instead of returning null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.FlightOrderDetailsData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class FlightOrderModel : BaseModel<ApiService>() {
    /**
     * queryResult passes outOrderNo to cancelFlightOrder.
     */
    fun queryResult(outOrderNo: String): Observable<ResultData> {
        return api?.cancelFlightOrder(outOrderNo)!!
    }

    /**
     * queryCancel passes outOrderNo to deleteFlightOrder.
     */
    fun queryCancel(outOrderNo: String): Observable<ResultData> {
        return api?.deleteFlightOrder(outOrderNo)!!
    }

    fun queryDetails(outOrderNo: String): Observable<FlightOrderDetailsData> {
        return api?.getFlightOrderDetail(outOrderNo)!!
    }

    fun createOrder(mergeOutOrderNo: String): Observable<CreateOrderData> {
        return api?.getFlightPaymentData(mergeOutOrderNo)!!
    }
}
