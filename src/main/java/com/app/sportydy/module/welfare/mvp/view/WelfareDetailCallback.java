/*
 * Declares a view contract that adds one callback to the base view, which is handed loaded welfare
 * detail data.
 */
package com.app.sportydy.module.welfare.mvp.view;

import com.app.sportydy.function.welfare.bean.WelfareDetailData;
import com.miteria.common.baseUI.BaseView;

public interface WelfareDetailCallback extends BaseView {
    void onWelfareDetailLoaded(WelfareDetailData data);
}
