/*
 * Single-method callback through which a screen receives hotel detail data.
 */
package com.app.sportydy.hotel.roominfo;

import com.app.sportydy.function.hotel.bean.HotelDetailData;
import com.miteria.common.baseUI.BaseView;

public interface HotelDetailView extends BaseView {
    void onHotelDetail(HotelDetailData responce);
}
