/*
 * Callback contract that uses the same ResultData type for two distinct outcomes, a ticket result
 * and a ticket submission.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.ticket.bean.ResultData;
import com.miteria.common.baseUI.BaseView;

public interface TicketResultView extends BaseView {
    void onTicketResult(ResultData data);

    void onTicketSubmit(ResultData data);
}
