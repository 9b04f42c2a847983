/*
 * Passes an order id to ApiService.getExpressTrace; a null api makes the method return null
 * instead of throwing, so callers must handle a null Observable.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.ExpressInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ExpressModel : BaseModel<ApiService>() {
    fun queryExpress(orderId: String): Observable<ExpressInfoData>?{
        return api?.getExpressTrace(orderId)
    }
}
