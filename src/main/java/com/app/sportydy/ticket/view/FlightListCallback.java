/*
 * Extends the base view with one callback that receives a list of flights.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse;
import com.miteria.common.baseUI.BaseView;

import java.util.List;

public interface FlightListCallback extends BaseView {


    /**
     * The wildcard accepts a list of any FlightsBean subtype, so the callback can read elements
     * but cannot add any except null.
     */
    void onFlightsLoaded(List<? extends TicketSelectResponse.ResultBean.FlightsBean> response);
}
