/*
 * Extends the base view with three separate callbacks for flight details: the flight's detail
 * data, PlaneRuleData, and ForthBackDetailData, with no order fixed among them.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.function.ticket.bean.FlightDetailData;
import com.app.sportydy.function.ticket.bean.ForthBackDetailData;
import com.app.sportydy.function.ticket.bean.PlaneRuleData;
import com.miteria.common.baseUI.BaseView;

public interface FlightDetailCallback extends BaseView {
    void onFlightDetailLoaded(FlightDetailData response);


    void onPlaneRuleLoaded(PlaneRuleData response);


    void onForthBackDetailLoaded(ForthBackDetailData response);

}
