/*
 * Single-method callback through which a screen receives a hotel order cancellation response.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.HotelOrderCancelResponse;
import com.miteria.common.baseUI.BaseView;

public interface HotelCancelView extends BaseView {
    void onHotelCancelResult(HotelOrderCancelResponse responce);
}
