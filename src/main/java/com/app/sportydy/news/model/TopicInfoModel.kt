/*
 * Requests one page of topic info for a category, passing page number and page size straight to
 * ApiService; yields null when api is null.
 */
package com.app.sportydy.news.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.news.bean.TopicInfoData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TopicInfoModel : BaseModel<ApiService>() {

    fun getTopicInfos(categoryId: String, pageNum: Int, pageSize: Int): Observable<TopicInfoData>? {
        return api?.getTopicInfoList(categoryId, pageNum, pageSize)
    }

}
