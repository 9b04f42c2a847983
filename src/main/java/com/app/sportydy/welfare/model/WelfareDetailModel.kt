/*
 * Exposes the welfare detail request for a given id as an Observable from the base model's
 * ApiService.
 */
package com.app.sportydy.welfare.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.welfare.bean.WelfareDetailData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class WelfareDetailModel : BaseModel<ApiService>() {
    fun requestWelfareDetail(id: Int): Observable<WelfareDetailData> {
        return getService()?.getWelfareDetail(id)!!
    }
}
