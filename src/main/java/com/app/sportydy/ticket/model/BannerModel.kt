/*
 * Exposes getHomeBanners as an Observable for a banner id; the !! throws NullPointerException if
 * apiEngine() returns null.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.BannerInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class BannerModel : BaseModel<ApiService>() {

    fun fetchBanner(bannerId: Int): Observable<BannerInfoData> {
        return apiEngine()?.getHomeBanners(bannerId)!!
    }
}
