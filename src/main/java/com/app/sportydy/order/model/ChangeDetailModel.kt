/*
 * Wraps ApiService.getFlightChangeOrderList for one order id and returns its Observable as
 * non-null; the !! throws NullPointerException when api is null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.ChangeDetailData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ChangeDetailModel : BaseModel<ApiService>() {
    fun queryChangeDetail(orderId: String): Observable<ChangeDetailData> {
        return api?.getFlightChangeOrderList(orderId)!!
    }
}
