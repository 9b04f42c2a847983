/*
 * Single-method callback through which a screen receives the ResultData of an order action.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.ticket.bean.ResultData;
import com.miteria.common.baseUI.BaseView;

public interface OrderActionResultView extends BaseView {
    void onOrderActionResult(ResultData responce);
}
