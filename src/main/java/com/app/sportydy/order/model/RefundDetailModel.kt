/*
 * Fetches flight refund details for one order id through ApiService.getFlightRefundDetail; the !!
 * throws when api is null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.RefundDetailData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class RefundDetailModel : BaseModel<ApiService>() {
    fun queryRefund(orderId: String): Observable<RefundDetailData> {
        return api?.getFlightRefundDetail(orderId)!!
    }
}
