/*
 * Loads payment info for the orders given in orderIds, and the user's account by numeric id.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.OrderPayInfoData
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class OrderPayModel: BaseModel<ApiService>() {
    fun fetchPayInfo(orderIds: String): Observable<OrderPayInfoData>?{
        return api?.getOrderPayInfo(orderIds)
    }

    fun fetchUserAccount(id :Int): Observable<UserAccountData> {
        // Throws NullPointerException, rather than returning null, when api or the call result is
        // null.
        return api?.getUserAccount(id)!!
    }
}
