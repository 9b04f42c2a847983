/*
 * Wraps ApiService.getHotelDetail as an Observable of HotelDetailData built from the given query
 * params.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.hotel.bean.HotelDetailData
import com.app.sportydy.function.hotel.bean.HotelDetailQueryParams
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class HotelDetailApi: BaseModel<ApiService>() {

    fun fetchHotelDetail(params:HotelDetailQueryParams):Observable<HotelDetailData>?{
        // Returns null, not an error, when getService() yields no service.
        return getService()?.getHotelDetail(params)
    }

}
