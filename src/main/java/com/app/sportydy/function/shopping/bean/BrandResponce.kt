/*
 * Models a brand response whose payload, typed through BaseResponce's parameter, holds one brand
 * record, an untyped brand list and a page count. Every property is a nullable var with a default,
 * so the no-argument constructor gives a fully populated empty object.
 */
package com.app.sportydy.function.shopping.bean

/**
 * 品牌信息响应类
 */
class BrandResponce : BaseResponce<BrandResponce.BrandData>() {
    /**
     * brandList is typed Any, so callers must cast it, and its default is a bare Any instance
     * rather than null.
     */
    data class BrandData(
        var brand: Brand? = Brand(),
        var brandList: Any? = Any(),
        var totalPages: Int? = 0
    ) {
        /**
         * Flat brand record covering its store, contact, location, pricing and sort fields, with
         * numbers defaulting to zero and strings to empty.
         */
        data class Brand(
            var addPrecent: Int? = 0,
            var address: String? = "",
            var adminId: Int? = 0,
            var adminMobile: String? = "",
            var autoUpdateGood: Boolean? = false,
            var brokeragePrice: Any? = Any(),
            var brokerageType: Int? = 0,
            var businessId: Int? = 0,
            var businessName: String? = "",
            var commpany: String? = "",
            var defaultCategoryId: Int? = 0,
            var defaultPages: Int? = 0,
            var deleted: Boolean? = false,
            var desc: String? = "",
            var fetchTimeRules: List<String>? = listOf(),
            var floorPrice: Double? = 0.0,
            var id: Int? = 0,
            var latitude: Double? = 0.0,
            var longitude: Double? = 0.0,
            var name: String? = "",
            var picUrl: String? = "",
            var shareUrl: String? = "",
            var shopUrl: String? = "",
            var sortOrder: Int? = 0
        )
    }
}
