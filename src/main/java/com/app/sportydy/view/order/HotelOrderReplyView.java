/*
 * Callback contract for a hotel order reply plus cancellation. Success and failure of a cancel
 * carry the same response type, so the method called, not the payload type, tells them apart.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.HotelOrderCancelResponse;
import com.app.sportydy.function.order.bean.HotelOrderReponse;
import com.miteria.common.baseUI.BaseView;

public interface HotelOrderReplyView extends BaseView {
    void onHotelOrderReply(HotelOrderReponse responce);

    void onHotelCancelSuccess(HotelOrderCancelResponse responce);

    void onHotelCancelError(HotelOrderCancelResponse responce);
}
