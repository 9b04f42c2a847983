/*
 * Single-method callback through which a screen receives a hotel list result.
 */
package com.app.sportydy.hotel.roominfo;

import com.app.sportydy.function.hotel.bean.HotelListData;
import com.miteria.common.baseUI.BaseView;

public interface HotelListView extends BaseView {
    void onHotelList(HotelListData responce);
}
