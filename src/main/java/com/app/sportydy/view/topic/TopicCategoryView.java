/*
 * Single-method callback through which a screen receives topic category data.
 */
package com.app.sportydy.view.topic;

import com.app.sportydy.function.news.bean.TopicCategoryData;
import com.miteria.common.baseUI.BaseView;

public interface TopicCategoryView extends BaseView {
    void onTopicCategories(TopicCategoryData responce);
}
