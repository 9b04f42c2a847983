/*
 * Sends a hotel search with HotelQueryParams through ApiService.searchHotels. The result is null
 * when getService() returns null, so callers receive a nullable Observable.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.hotel.bean.HotelListData
import com.app.sportydy.function.hotel.bean.HotelQueryParams
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class HotelListApi: BaseModel<ApiService>() {

    fun fetchHotelList(request: HotelQueryParams): Observable<HotelListData>?{
        return getService()?.searchHotels(request)
    }

}
