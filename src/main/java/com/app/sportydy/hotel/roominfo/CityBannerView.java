/*
 * Callback contract for a screen that gets two independent results through separate methods: city
 * lists grouped under string keys, and banner data.
 */
package com.app.sportydy.hotel.roominfo;

import com.app.sportydy.custom.view.citypicker.model.City;
import com.app.sportydy.function.home.bean.BannerInfoData;
import com.miteria.common.baseUI.BaseView;

import java.util.List;
import java.util.Map;

public interface CityBannerView extends BaseView {
    void onCitiesLoaded(Map<String, ? extends List<? extends City>> citiesInfo);

    void onBannerLoaded(BannerInfoData response);
}
