/*
 * Callback contract for a hotel order screen that receives refund data, order details and a cancel
 * outcome. Cancel success and cancel error share one response type and differ only in which method
 * is called.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.HotelOrderCancelResponse;
import com.app.sportydy.function.order.bean.HotelOrderDetailsData;
import com.app.sportydy.function.order.bean.HotelRefundData;
import com.miteria.common.baseUI.BaseView;

public interface HotelOrderView extends BaseView {
    void onHotelRefund(HotelRefundData data);
    void onHotelOrderDetails(HotelOrderDetailsData responce);
    void onHotelCancelSuccess(HotelOrderCancelResponse responce);
    void onHotelCancelError(HotelOrderCancelResponse responce);
}
