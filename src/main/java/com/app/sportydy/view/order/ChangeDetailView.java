/*
 * Single-method callback through which a screen receives change detail data.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.ChangeDetailData;
import com.miteria.common.baseUI.BaseView;

public interface ChangeDetailView extends BaseView {
    void onChangeDetail(ChangeDetailData responce);
}
