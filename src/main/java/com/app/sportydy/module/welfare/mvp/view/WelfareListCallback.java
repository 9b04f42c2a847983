/*
 * Extends the base view with a single callback that receives loaded welfare list data.
 */
package com.app.sportydy.module.welfare.mvp.view;

import com.app.sportydy.function.welfare.bean.WelfareData;
import com.miteria.common.baseUI.BaseView;

public interface WelfareListCallback  extends BaseView
{
    void onWelfareLoaded(WelfareData data);
}
