/*
 * Requests the region list under a parent id pid as an Observable, or null when api is null.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.CityResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class CityModel : BaseModel<ApiService>() {
    fun fetchCities(pid: String) : Observable<CityResponce>?{
        return api?.getRegions(pid)
    }
}
