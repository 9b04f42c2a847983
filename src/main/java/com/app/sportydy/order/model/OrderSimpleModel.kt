/*
 * queryOrder passes its OrderParam to ApiService.refundOrder and returns the Observable, or null
 * when api is null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class OrderSimpleModel : BaseModel<ApiService>() {
    fun queryOrder(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.refundOrder(oid)
    }
}
