/*
 * Extends the base view with one callback that receives banner data, the same bean
 * CategoryBannerCallback uses.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.function.home.bean.BannerInfoData;
import com.miteria.common.baseUI.BaseView;

public interface TicketBannerCallback extends BaseView {

    void onBannerLoaded(BannerInfoData response);
}
