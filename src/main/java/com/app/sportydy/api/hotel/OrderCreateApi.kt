/*
 * Submits a booking by passing OrderCreateParams to ApiService.confirmHotelBooking, whose response
 * is typed as HotelOrderDetailsData. Null comes back if getService() yields no service.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.hotel.bean.OrderCreateParams
import com.app.sportydy.function.order.bean.HotelOrderDetailsData
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class OrderCreateApi: BaseModel<ApiService>() {

    fun createOrder(params:OrderCreateParams): Observable<HotelOrderDetailsData>?{
        return getService()?.confirmHotelBooking(params)
    }

}
