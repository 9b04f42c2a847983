package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.miteria.common.baseUI.BaseModel
import io.reactivex.e

class HotelCancelModel : BaseModel<ApiService>() {
    fun cancelOrder(params: Map<String,Any>): e<HotelOrderCancelResponse>?{
        // Returns null when api is null. params are forwarded unchanged to the service.
        return api?.cancelHotelPayConfirm(params)
    }
}
