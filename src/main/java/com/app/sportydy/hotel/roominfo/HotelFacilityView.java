/*
 * Single-method callback through which a screen receives a HotelFacilityData result.
 */
package com.app.sportydy.hotel.roominfo;

import com.app.sportydy.function.hotel.bean.HotelFacilityData;
import com.miteria.common.baseUI.BaseView;

public interface HotelFacilityView extends BaseView {
    void onFacilities(HotelFacilityData responce);
}
