/*
 * Single shop order requests on ApiService, all with nullable returns that are null when api is
 * null. Three methods take an OrderParam; the detail lookup takes a plain string id.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.OrderDetailResponce
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ShopOrderModel : BaseModel<ApiService>() {
    /**
     * queryOrder forwards oid to cancelOrder.
     */
    fun queryOrder(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.cancelOrder(oid)
    }
    /**
     * payOrder forwards oid to deleteOrder.
     */
    fun payOrder(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.deleteOrder(oid)
    }
    fun confirmOrder(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.confirmOrder(oid)
    }
    /**
     * queryDetails passes the string id straight to getOrderDetail.
     */
    fun queryDetails(oid: String): Observable<OrderDetailResponce>?{
        return api?.getOrderDetail(oid)
    }
}
