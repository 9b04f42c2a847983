/*
 * Extends the base view with two callbacks that both take a simple response, plus one that
 * receives product detail data.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.ProductDetailBean;
import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.miteria.common.baseUI.BaseView;

public interface ProductActionCallback extends BaseView {


    /**
     * Has the same signatures as the pair in SimpleResultCallback, though this interface does not
     * extend it.
     */
    void onSimpleResultReceived(SimpleResponce response);


    void onSimpleActionDone(SimpleResponce response);

    void onProductDetailLoaded(ProductDetailBean response);
}
