/*
 * Single-method callback through which a screen receives change flight data.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.ChangeFlightData;
import com.miteria.common.baseUI.BaseView;

public interface ChangeFlightView extends BaseView {
    void onChangeFlight(ChangeFlightData responce);
}
