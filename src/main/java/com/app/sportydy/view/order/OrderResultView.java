/*
 * Single-method callback through which a screen receives an order ResultData.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.ticket.bean.ResultData;
import com.miteria.common.baseUI.BaseView;

public interface OrderResultView extends BaseView {
    void onOrderResult(ResultData responce);
}
