/*
 * Gives ActivityPresenter a paged topic-list request by passing page and pageSize to getTopicList
 * with the fixed "index" argument.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ActivityApi : BaseModel<ApiService>() {

    fun fetchActivities(page: Int, pageSize: Int): Observable<ActivityInfoData> {
        // The !! throws NullPointerException if the inherited api is null, which is why the return
        // type can be non-null.
        return api!!.getTopicList(page,pageSize,"index")
    }

}
