/*
 * Models the product list response: ProductResponce extends ShopBaseResponce typed with its nested
 * ProductData, which extends BaseData and carries an optional goodsList of Goods entries.
 */
package com.app.sportydy.function.shopping.bean

/**
 * 商品列表
 */
class ProductResponce: ShopBaseResponce<ProductResponce.ProductData>() {
    class ProductData: BaseData(){

        /**
         * Stays null when no list has been set, so readers must handle null as well as an empty
         * list.
         */
        var goodsList: List<Goods>?=null
        /**
         * Fields typed Any? can hold a value of any type, while names, prices and sales are kept
         * as nullable strings.
         */
        data class Goods(
            var addTime: Any?,
            var approveMsg: Any?,
            var approveStatus: Any?,
            var brandId: Any?,
            var brandName: String?,
            var brief: String?,
            var brokeragePrice: String?,
            var brokerageType: String?,
            var browse: Any?,
            var categoryId: Any?,
            var commpany: Any?,
            var counterPrice: String?,
            var deleted: Any?,
            var detail: Any?,
            var gallery: Any?,
            var goodsSn: Any?,
            var id: String?,
            var isOnSale: Any?,
            var keywords: Any?,
            var name: String?,
            var picUrl: String?,
            var retailPrice: String?,
            var sales: String?,
            var shareUrl: Any?,
            var sortOrder: Any?,
            var unit: Any?,
            var wholesalePrice: String?
        )

    }


}
