/*
 * Single-method callback through which a screen receives a generic ResultData.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.ticket.bean.ResultData;
import com.miteria.common.baseUI.BaseView;

public interface ResultView extends BaseView {
    void onResult(ResultData responce);
}
