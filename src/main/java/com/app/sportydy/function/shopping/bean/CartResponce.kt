/*
 * Describes the shopping-cart payload: a response whose CartData carries totals, the chosen
 * address, price figures and a list of brands, each holding its own cart lines. Every property is
 * nullable and starts as null, so a key absent from the input stays null. Prices, counts and ids
 * are strings, so any arithmetic needs parsing first and must cope with null or non-numeric text.
 */
package com.app.sportydy.function.shopping.bean

open class CartResponce : ShopBaseResponce<CartResponce.CartData>() {
    class CartData : BaseData() {

        var cartTotal: TotalInfo? = null
        var checkedAddress: CheckedAddress? = null
        var availableCouponLength: String? = null
        var goodsTotalPrice: String? = null
        var freightTotalPrice: String? = null
        var freightPrice: String? = null
        var couponPrice: String? = null
        var grouponPrice: String? = null
        var orderTotalPrice: String? = null
        var actualPrice: String? = null
        var isMultiOrderModel: String? = null
        var addressId: String? = null
        var memberPrice: String? = null
        var grouponRulesId: String? = null
        var couponId: String? = null
        /**
         * Goods are grouped by brand; walk this list, then each brand's cartList, to reach every
         * cart line.
         */
        var brandCartgoods: List<BrandCartgood>? = null

        /**
         * These are data classes, so equality compares every field; two TotalInfo values with the
         * same four strings are equal.
         */
        data class TotalInfo(var checkedGoodsAmount: String?, var checkedGoodsCount: String?, var goodsAmount: String?, var goodsCount: String?)
        data class CheckedAddress(var address: String?, var areaId: String?, var cityId: String?, var id: String?,
                                  var isDefault: Boolean?, var mobile: String?, var name: String?, var provinceId: String?, var userId: String?)

        class BrandCartgood {

            var brandId: String? = null
            var brandName: String? = null
            var brandPicUrl: String? = null
            var bandGoodsTotalPrice: String? = null
            var bandFreightPrice: String? = null
            var message: String? = null
            var brandCommpany: String? = null
            var cartList: List<Cart>? = null

            class Cart {

                var id: String? = null
                var userId: String? = null
                var brandId: String? = null
                var goodsId: String? = null
                var goodsSn: String? = null
                var goodsName: String? = null
                var productId: String? = null
                var price: String? = null
                var number: String? = null
                /**
                 * This is a nullable Boolean, so null is distinct from false; test it with ==
                 * true.
                 */
                var checked: Boolean? = null
                var settlementMoney: String? = null
                var picUrl: String? = null
                /**
                 * Typed Any?, so its runtime type is whatever the input held; check that type
                 * before casting.
                 */
                var scheduledDate: Any? = null
                var memberPrice: String? = null
                var specifications: List<OrderGood.SpecificationsBean>? = null


            }

        }
    }
}
