/*
 * Single-method callback through which a screen receives topic info data.
 */
package com.app.sportydy.view.topic;

import com.app.sportydy.function.news.bean.TopicInfoData;
import com.miteria.common.baseUI.BaseView;

public interface TopicInfoView extends BaseView {
    void onTopicInfo(TopicInfoData responce);
}
