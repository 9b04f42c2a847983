/*
 * Hotel order detail requests on ApiService. Three methods return a nullable Observable that is
 * null when api is null. queryDetails uses !!, so it throws instead.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelOrderDetailsData
import com.app.sportydy.function.order.bean.HotelRefundData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class HotelOrderModel : BaseModel<ApiService>() {
    /**
     * cancelOrder forwards order_id to deleteHotelOrder.
     */
    fun cancelOrder(order_id: String): Observable<HotelOrderCancelResponse>?{
        return api?.deleteHotelOrder(order_id)
    }

    fun queryDetails(orderId: String): Observable<HotelOrderDetailsData> {
        return api?.getHotelOrderDetails(orderId)!!
    }

    /**
     * cancelRequest forwards order_id to cancelHotelBooking.
     */
    fun cancelRequest(order_id: String): Observable<HotelOrderCancelResponse>?{
        return api?.cancelHotelBooking(order_id)
    }

    /**
     * queryRefund calls cancelHotelPayment and returns HotelRefundData.
     */
    fun queryRefund(order_id: String): Observable<HotelRefundData>?{
        return api?.cancelHotelPayment(order_id)
    }
}
