/*
 * Extends the base view with three separate callbacks for a ticket order: the created order's
 * data, insurance data, and boarder info data, with no order fixed among them.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.function.ticket.bean.BoarderInfoData;
import com.app.sportydy.function.ticket.bean.CreateOrderData;
import com.app.sportydy.function.ticket.bean.InsuranceData;
import com.miteria.common.baseUI.BaseView;

public interface TicketOrderCallback extends BaseView {

    void onOrderCreated(CreateOrderData response);


    void onInsuranceLoaded(InsuranceData response);


    void onBoarderInfoLoaded(BoarderInfoData response);
}
