/*
 * Single-method callback through which a screen receives express info data.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.home.bean.ExpressInfoData;
import com.miteria.common.baseUI.BaseView;

public interface ExpressView extends BaseView {
    void onExpressInfo(ExpressInfoData responce);
}
