/*
 * Callback contract that delivers either a bare integer status or full boarder info data, each
 * through its own method.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.ticket.bean.BoarderInfoData;
import com.miteria.common.baseUI.BaseView;

public interface BoarderInfoView extends BaseView {
    void onBoarderStatus(int status);

    void onBoarderInfo(BoarderInfoData data);
}
