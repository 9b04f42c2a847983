/*
 * Extends the base view with one callback that receives cities grouped under string keys.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.custom.view.citypicker.model.City;
import com.miteria.common.baseUI.BaseView;

import java.util.LinkedHashMap;
import java.util.List;

public interface CityListCallback extends BaseView {



    /**
     * LinkedHashMap keeps keys in insertion order, so the groups iterate in the order they were
     * added.
     */
    void onCityListLoaded(LinkedHashMap<String, List<City>> response);
}
