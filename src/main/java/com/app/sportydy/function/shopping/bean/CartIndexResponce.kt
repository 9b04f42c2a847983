/*
 * Holds the fields of a cart-index response and runs no logic of its own. CartData extends
 * BaseData and carries the checkout totals, the selected address, and the coupon and groupon
 * fields. It also carries the goods grouped by brand: each BrandCartgood holds its own list of
 * Cart lines. Almost every value is a nullable String, so callers must handle null and convert
 * text before doing arithmetic.
 */
package com.app.sportydy.function.shopping.bean

class CartIndexResponce: CartResponce() {

    class CartData: BaseData(){
        var actualPrice: String? = null
        var addressId: String? = null
        var availableCouponLength: String? = null
        var brandCartgoods: List<BrandCartgood>? = null

        data class BrandCartgood(
            var bandFreightPrice: String?,
            var bandGoodsTotalPrice: String?,
            var brandCommpany: String?,
            var brandId: String?,
            var brandName: String?,
            var cartList: List<Cart>?,
        ){
            /**
             * Because message is declared in the class body rather than the constructor, it is
             * left out of the generated equals, hashCode, toString and copy.
             */
            var message:String? = null
            data class Cart(
                var brandId: String?,
                var goodsId: String?,
                var checked: Boolean?,
                var goodsName: String?,
                var goodsSn: String?,
                var id: String?,
                var number: String?,
                var picUrl: String?,
                var price: String?,
                var productId: String?,
                var scheduledDate: Any?,
                var settlementMoney: String?,
                var specifications: List<String>?,
                var userId: String?
            ) {
                /**
                 * Both fields default to an empty string, so this type can be built with no
                 * arguments.
                 */
                data class Specification(
                    var specification: String? = "",
                    var value: String? = ""
                )
            }
        }

        data class TotalInfo(
            var checkedGoodsAmount: String?,
            var checkedGoodsCount: String?,
            var goodsAmount: String?,
            var goodsCount: String?
        )

        data class CheckedAddress(
            var address: String?,
            var areaId: String?,
            var cityId: String?,
            var id: String?,
            var isDefault: Boolean?,
            var mobile: String?,
            var name: String?,
            var provinceId: String?,
            var userId: String?
        )

        var cartTotal: TotalInfo? = null
        var checkedAddress: CheckedAddress? = null
        var couponId: String? = null
        var couponPrice: String? = null
        var freightPrice: String? = null
        var goodsTotalPrice: String? = null
        var grouponPrice: String? = null
        var grouponRulesId: String? = null
        /**
         * This is a String, not a Boolean, so callers compare it as text.
         */
        var isMultiOrderModel: String? = null
        var orderTotalPrice: String? = null
    }
}
