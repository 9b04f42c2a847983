/*
 * Callback contract that receives footprint data and a signal with no payload for the clear
 * action.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.news.bean.FootPrintData;
import com.miteria.common.baseUI.BaseView;

public interface FootPrintView extends BaseView {
    void onFootPrints(FootPrintData footPrintData);

    void onClearFoot();
}
