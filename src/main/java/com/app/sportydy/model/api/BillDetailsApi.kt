/*
 * Forwards a caller-built parameter map to getBillDetails for BillDetailsPresenter, returning null
 * instead of an Observable when the inherited api is null.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.BillDetailsData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class BillDetailsApi : BaseModel<ApiService>() {

    fun fetchBillDetails(params: Map<String, Any>): Observable<BillDetailsData>? {
        return api?.getBillDetails(params)
    }

}
