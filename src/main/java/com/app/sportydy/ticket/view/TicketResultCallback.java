/*
 * Extends the base view with two callbacks that take the same ResultData type, one for a query
 * result and one for a ticket result.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.function.ticket.bean.ResultData;
import com.miteria.common.baseUI.BaseView;

public interface TicketResultCallback extends BaseView {

    void onQueryResult(ResultData response);


    void onTicketResult(ResultData response);

}
