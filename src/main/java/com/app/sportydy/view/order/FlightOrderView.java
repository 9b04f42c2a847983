/*
 * Callback contract for a flight order screen: order details, order creation data, and two
 * ResultData outcomes, a flight result and a submission, which only the method called tells apart.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.FlightOrderDetailsData;
import com.app.sportydy.function.ticket.bean.CreateOrderData;
import com.app.sportydy.function.ticket.bean.ResultData;
import com.miteria.common.baseUI.BaseView;

public interface FlightOrderView extends BaseView {
    void onFlightResult(ResultData responce);

    void onCreateOrder(CreateOrderData responce);

    void onFlightSubmit(ResultData responce);

    void onFlightOrderDetails(FlightOrderDetailsData orderDetails);
}
