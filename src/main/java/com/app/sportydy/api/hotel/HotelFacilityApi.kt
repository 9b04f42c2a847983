/*
 * Fetches the facility data for one hotel id through ApiService, returning null when no service is
 * available.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.hotel.bean.HotelFacilityData
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class HotelFacilityApi: BaseModel<ApiService>() {

    fun fetchFacilities(id:String): Observable<HotelFacilityData>?{
        return getService()?.getHotelFacilities(id)
    }

}
