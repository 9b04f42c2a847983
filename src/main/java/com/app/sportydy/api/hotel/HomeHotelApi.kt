/*
 * Exposes the home banner and hotel city requests of ApiService as Observables, using the service
 * that BaseModel supplies.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.hotel.bean.HotelCityData
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class HomeHotelApi: BaseModel<ApiService>() {

    fun fetchBanners(position:Int):Observable<BannerInfoData>{
        // The !! throws NullPointerException when getService() returns null, instead of returning
        // null.
        return getService()?.getHomeBanners(position)!!
    }

    fun fetchHotelCities():Observable<HotelCityData>{
        return getService()?.getHotelCities()!!
    }

}
