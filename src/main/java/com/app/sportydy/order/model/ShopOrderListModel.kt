/*
 * Shop order list requests on ApiService, each returning a nullable Observable, so a null api
 * gives null. The three action methods take an OrderParam; the list query takes plain integers.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.ShopOrderListData
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ShopOrderListModel : BaseModel<ApiService>() {
    fun queryList(status: Int, sort: Int, page_number:Int, page_size:Int): Observable<ShopOrderListData>?{
        // The arguments reach getShopOrders in the same order: status, sort, page_number,
        // page_size.
        return api?.getShopOrders(status,sort,page_number,page_size)
    }
    /**
     * payOrder forwards oid to cancelOrder.
     */
    fun payOrder(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.cancelOrder(oid)
    }
    fun confirmOrder(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.confirmOrder(oid)
    }
    /**
     * confirmReceipt forwards oid to deleteOrder.
     */
    fun confirmReceipt(oid: OrderParam): Observable<SimpleResponce>?{
        return api?.deleteOrder(oid)
    }
}
