/*
 * Forwards a parameter map to ApiService.getFlightChangeList and returns the Observable as
 * non-null; the !! throws if api or the returned value is null.
 */
package com.app.sportydy.order.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.ChangeFlightData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ChangeFlightModel : BaseModel<ApiService>() {
    fun queryFlightChange(params: Map<String, Any>): Observable<ChangeFlightData> {
        return api?.getFlightChangeList(params)!!
    }
}
