/*
 * Two refund actions, each forwarding a parameter map to the ApiService method of the same name
 * (addRefundMessage and undoRefund). Each returns a nullable Observable that is null when api is
 * null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ShopOrderActionModel : BaseModel<ApiService>() {
    fun addRefundMessage(params: Map<String,Any>): Observable<SimpleResponce>?{
        return api?.addRefundMessage(params)
    }
    fun undoRefund(params: Map<String,Any>): Observable<SimpleResponce>?{
        return api?.undoRefund(params)
    }
}
