/*
 * Single-method callback through which a screen receives a SimpleResponce result.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.miteria.common.baseUI.BaseView;

public interface ShopSimpleView extends BaseView {
    void onShopSimple(SimpleResponce responce);
}
