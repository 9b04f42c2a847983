/*
 * Holds one product's name, shop, location, and normal and VIP prices with display text.
 */
package com.app.sportydy.function.shopping.bean

data class Product(
    var pname: String,
    var priceText: String?,
    var price: Float?,
    var priceVipText: String?,
    var priceVip: Float?,
    var shopName: String?,
    var location: String?
)
