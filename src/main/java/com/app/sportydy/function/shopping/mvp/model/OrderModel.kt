/*
 * Serves checkout: loading the user's addresses, fetching checkout figures through checkoutCart
 * with a string map, and submitting the final OrderParams.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.bean.OperationData
import com.app.sportydy.function.shopping.bean.OrderCommitResponce
import com.app.sportydy.function.shopping.bean.OrderParams
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class OrderModel : BaseModel<ApiService>() {
    fun commitOrder(params: OrderParams) : Observable<OrderCommitResponce>?{
        return api?.submitOrder(params)
    }

    fun fetchUserAddress(uid :String):Observable<AddressResponce>?{
        return api?.getAddressList(uid)
    }

    /**
     * The map goes to checkoutCart as given, so the caller decides its keys and values.
     */
    fun fetchOperationData(params: Map<String, String>):Observable<OperationData>?{
        return api?.checkoutCart(params)
    }
}
