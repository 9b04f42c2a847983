package com.app.sportydy.welfare.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.welfare.bean.WelfareData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

/**
 * Exposes the paged welfare list request as an Observable from the base model's ApiService.
 */
class WelfareListModel : BaseModel<ApiService>() {
    fun requestWelfareList(page: Int): Observable<WelfareData> {
        // Page size is fixed at 10 per request.
        return getService()?.getWelfareList(page, 10)!!
    }
}
