/*
 * Returns the flight city list from getFlightCities as an Observable; the !! throws
 * NullPointerException if apiEngine() returns null.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.FlightCityData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class FlightCityModel : BaseModel<ApiService>() {

    fun fetchFlightCities(): Observable<FlightCityData> {
        return apiEngine()?.getFlightCities()!!
    }
}
