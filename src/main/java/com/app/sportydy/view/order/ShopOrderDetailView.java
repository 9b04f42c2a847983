/*
 * Callback contract for a shop order detail screen. It receives the order detail plus three
 * SimpleResponce outcomes, a generic result, a delete and an update, which only the method called
 * tells apart.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.shopping.bean.OrderDetailResponce;
import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.miteria.common.baseUI.BaseView;

public interface ShopOrderDetailView extends BaseView {
    void onShopOrderDetail(OrderDetailResponce responce);

    void onShopSimpleResult(SimpleResponce responce);

    void onShopDelete(SimpleResponce responce);

    void onShopUpdate(SimpleResponce responce);
}
