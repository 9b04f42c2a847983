/*
 * Declares one callback that receives a ProductComposite taken from the product detail response.
 */
package com.app.sportydy.function.shopping.adapter.delegate;

import com.app.sportydy.function.shopping.bean.ProductDetailResponce;

public interface ProductCompositeCallback {
    void onProductCompositeSelected(
            ProductDetailResponce.DetailData.ProductComposite product);
}
