/*
 * Hosts the shopping-cart screen: the base activity inflates the cart layout, and view setup puts
 * a cart fragment into that layout's container.
 */
package com.app.sportydy.function.shopping.activity;

import com.app.sportydy.function.shopping.fragment.ShopCartFragment;
import com.miteria.common.baseUI.BaseActivity;

public final class ShopCartActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return com.app.sportydy.R.layout.activity_shopping_cart;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Adds the fragment only while the container is empty, so a fragment the fragment manager
        // restores after recreation does not get a second copy stacked on it.
        if (getSupportFragmentManager().findFragmentById(com.app.sportydy.R.id.container_shoppingcar_main) == null) {
            getSupportFragmentManager().beginTransaction().add(com.app.sportydy.R.id.container_shoppingcar_main, new ShopCartFragment()).commit();
        }
    }
}
