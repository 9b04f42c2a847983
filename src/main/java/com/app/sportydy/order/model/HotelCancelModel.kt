/*
 * Sends a parameter map to ApiService.cancelHotelPayConfirm; the return type is nullable, so a
 * null api gives the caller null instead of an exception.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class HotelCancelModel : BaseModel<ApiService>() {
    fun cancelOrder(params: Map<String,Any>): Observable<HotelOrderCancelResponse>?{
        return api?.cancelHotelPayConfirm(params)
    }
}
