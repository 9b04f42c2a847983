/*
 * Callback contract for a shop order list screen that receives the list and three SimpleResponce
 * outcomes: a status change, a delete and an update.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.shopping.bean.ShopOrderListData;
import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.miteria.common.baseUI.BaseView;

public interface ShopOrderListView extends BaseView {
    void onShopOrderList(ShopOrderListData responce);

    /**
     * Only this callback also carries a position, so the implementer can tie the status change to
     * one entry of the list.
     */
    void onShopStatusChange(SimpleResponce responce, int position);

    void onShopDelete(SimpleResponce responce);

    void onShopUpdate(SimpleResponce responce);
}
