/*
 * Wraps one list of ProductDetailResponce.DetailData.ProductComposite entries; the setter stores
 * the caller's list reference and the getter returns that same reference.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class MatchItemData {

    private List<ProductDetailResponce.DetailData.ProductComposite> productList;

    public List<ProductDetailResponce.DetailData.ProductComposite> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailResponce.DetailData.ProductComposite> productList) {
        this.productList = productList;
    }
}
