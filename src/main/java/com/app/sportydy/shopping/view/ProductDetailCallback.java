/*
 * Extends the base view with callbacks for loaded product detail data and for a simple response.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.ProductDetailBean;
import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.miteria.common.baseUI.BaseView;

public interface ProductDetailCallback extends BaseView {
    void onProductDetailLoaded(ProductDetailBean response);


    /**
     * Its name differs from both simple-response callbacks in ProductActionCallback, so a class
     * implementing both interfaces must provide each method.
     */
    void onSimpleResult(SimpleResponce response);
}
