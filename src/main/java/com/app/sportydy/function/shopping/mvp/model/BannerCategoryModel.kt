/*
 * Supplies the banner and category requests for one numeric id as Observables.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.shopping.bean.CategoryListData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class BannerCategoryModel : BaseModel<ApiService>() {
    fun fetchBanner(id: Int): Observable<BannerInfoData> {
        // The !! throws NullPointerException, instead of returning null, when api or its result is
        // null.
        return api?.getHomeBanners(id)!!
    }

    fun fetchCategory(id: Int): Observable<CategoryListData>? {
        // The category endpoint takes the id as a string.
        return api?.getCurrentCategory(id.toString())
    }
}
