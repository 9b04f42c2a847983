/*
 * Gathers the home screen's five feeds, config, goods, recommended matches, banners and
 * activities, as separate Observables that callers subscribe to independently. Every method uses
 * !!, so a null inherited api throws NullPointerException as soon as the method is called.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.home.bean.HomeConfigData
import com.app.sportydy.function.home.bean.HomeGoodData
import com.app.sportydy.function.home.bean.MatchInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class HomeApi : BaseModel<ApiService>() {

    fun fetchHomeConfig(): Observable<HomeConfigData> {
        return api!!.getHomeConfig()
    }

    fun fetchHomeGoods(): Observable<HomeGoodData> {
        return api!!.getHomeGoods()
    }

    fun fetchMatchInfo(): Observable<MatchInfoData> {
        return api!!.getRecommendMatch()
    }

    fun fetchBannerInfo(): Observable<BannerInfoData> {
        // The fixed argument 1 is the only input sent to getHomeBanners.
        return api!!.getHomeBanners(1)
    }

    fun fetchHomeActivities(): Observable<ActivityInfoData> {
        // Same request as ActivityApi.fetchActivities(1, 4): page 1 with page size 4, and the same
        // "index" argument.
        return api!!.getTopicList(1,4,"index")
    }

}
