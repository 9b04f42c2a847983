/*
 * Gives presenters three flight endpoints as Observables: change and refund rules and flight
 * detail from one parameter map, and round-trip detail from a list of maps.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.FlightDetailData
import com.app.sportydy.function.ticket.bean.ForthBackDetailData
import com.app.sportydy.function.ticket.bean.PlaneRuleData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class FlightDetailModel : BaseModel<ApiService>() {

    fun fetchPlaneRule(params: Map<String, Any>): Observable<PlaneRuleData> {
        // Each call's !! throws NullPointerException when apiEngine() returns null.
        return apiEngine()?.getModifyAndRefundRules(params)!!
    }

    fun fetchFlightDetail(params: Map<String, Any>): Observable<FlightDetailData> {
        return apiEngine()?.getFlightDetail(params)!!
    }

    /**
     * Takes a list of maps rather than one map and passes it unchanged to getRoundTripDetail.
     */
    fun fetchForthBackDetail(params: List<Map<String, Any>>): Observable<ForthBackDetailData> {
        return apiEngine()?.getRoundTripDetail(params)!!
    }
}
