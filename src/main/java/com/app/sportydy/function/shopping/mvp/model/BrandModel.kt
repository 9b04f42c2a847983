/*
 * Forwards a brand detail request for the given id to ApiService, returning null when api is null.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.BrandResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class BrandModel : BaseModel<ApiService>() {
    fun fetchBrand(id:String):Observable<BrandResponce>?{
        return api?.getBrandDetail(id)
    }
}
