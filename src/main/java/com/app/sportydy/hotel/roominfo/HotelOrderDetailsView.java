/*
 * Single-method callback through which a screen receives hotel order details data.
 */
package com.app.sportydy.hotel.roominfo;

import com.app.sportydy.function.order.bean.HotelOrderDetailsData;
import com.miteria.common.baseUI.BaseView;

public interface HotelOrderDetailsView extends BaseView {
    void onHotelOrderDetails(HotelOrderDetailsData responce);
}
