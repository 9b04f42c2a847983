/*
 * Extends the base view with one callback that receives loaded shopping cart list data.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.CartListData;
import com.miteria.common.baseUI.BaseView;

public interface CartListCallback  extends BaseView {
    void onCartListLoaded(CartListData response);
}
