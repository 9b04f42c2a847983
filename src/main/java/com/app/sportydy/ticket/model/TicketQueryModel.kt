/*
 * Both methods pass a parameter map straight to the API: fetchByParams calls addPassenger and
 * fetchByParamsAlt calls updatePassenger, and each returns a ResultData Observable.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TicketQueryModel : BaseModel<ApiService>() {

    fun fetchByParams(params: Map<String, Any>): Observable<ResultData> {
        return apiEngine()?.addPassenger(params)!!
    }

    fun fetchByParamsAlt(params: Map<String, Any>): Observable<ResultData> {
        return apiEngine()?.updatePassenger(params)!!
    }
}
