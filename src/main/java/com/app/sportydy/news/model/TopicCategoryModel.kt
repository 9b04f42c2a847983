/*
 * Requests the topic categories for a given topic type from ApiService, yielding null when api is
 * null.
 */
package com.app.sportydy.news.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.news.bean.TopicCategoryData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class TopicCategoryModel : BaseModel<ApiService>() {

    fun getTopicCategories(topicType: String): Observable<TopicCategoryData>? {
        return api?.getTopicCategories(topicType)
    }

}
