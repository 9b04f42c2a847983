/*
 * Single-method callback through which a screen receives bill details data.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.home.bean.BillDetailsData;
import com.miteria.common.baseUI.BaseView;

public interface BillDetailsView extends BaseView {
    void onBillDetails(BillDetailsData billDetailsData);
}
