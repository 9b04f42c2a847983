/*
 * Single-method callback through which a screen receives an ActivityInfoData result.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.home.bean.ActivityInfoData;
import com.miteria.common.baseUI.BaseView;

public interface ActivityInfoView extends BaseView {
    void onActivityInfo(ActivityInfoData response);
}
