/*
 * Models the product detail response, whose DetailData carries the product info, brand,
 * attributes, comments, specification groups and the purchasable product combinations, plus the
 * combination and quantity the user picked. The picked ProductComposite and number feed the label
 * text built by getUiSelected and uiSelected2. Each DetailData owns one Observable; the outer
 * addObserver and onDestroy register and clear observers on it, and both do nothing while data is
 * null.
 */
package com.app.sportydy.function.shopping.bean

import java.util.Observable
import java.util.Observer

open class ProductDetailResponce : ShopBaseResponce<ProductDetailResponce.DetailData>() {

    open class DetailData : BaseData() {

        /**
         * java.util.Observable's setChanged is protected, and notifyObservers does nothing unless
         * it was called first, so mSetChanged has to run before each notifyObservers call.
         */
        class MyObservable : Observable(){
            fun mSetChanged(){
                setChanged()
            }
        }

        /**
         * One instance per DetailData, so observers attached through addObserver stay with this
         * data object.
         */
        val observable = MyObservable()

        /**
         * Quantity is kept as text with a default of "1", and getUiSelected appends it verbatim.
         */
        var number = "1"

        /**
         * When a product is chosen and its uiText is non-null, uiText "红色  L  " with number "2"
         * gives "已选择: 红色  L  数量: 2". A null productChoosed or a null uiText both fall back to the
         * placeholder "规格数量选择".
         */
        fun getUiSelected(): String {
            productChoosed?.let { pro ->
                return pro.uiText?.let { t -> "已选择: $t" + "数量: $number" } ?: "规格数量选择"
            } ?: kotlin.run {
                return "规格数量选择"
            }
        }
        /**
         * Yields a single space rather than an empty string when nothing is chosen or uiText is
         * null.
         */
        val uiSelected2: String
            get() = productChoosed?.uiText ?: " "

        data class Issue(
            var answer: String?,
            var id: String?,
            var question: String?
        )
        data class Brand(
            var addPrecent: String?,
            var address: String?,
            var adminId: String?,
            var commpany: String?,
            var defaultCategoryId: String?,
            var defaultPages: String?,
            var desc: String?,
            var fetchTimeRules: Any?,
            var id: String?,
            var name: String?,
            var picUrl: String?,
            var shareUrl: String?,
            var shopUrl: String?,
            var sortOrder: String?,
            var adminMobile: String?,
        )

        data class Comment(
            var count: String?,
            var data: List<Any?>?
        )

        data class Info(
            var approveMsg: String?,
            var approveStatus: String?,
            var brandId: String?,
            var brief: String?,
            var goodsType: String?,
            var isOnSale: String?,
            var counterPrice: String?,
            var brokerageType: String?,
            var browse: String?,
            var category1Id: String?,
            var categoryId: String?,
            var commpany: String?,
            var memberPrice: String?,
            var detail: String?,
            var androidDetail: List<AndroidDetail>?,
            var gallery: List<String>?,
            var goodsSn: String?,
            var id: String?,
            var keywords: String?,
            var name: String?, //商品名
            var picUrl: String?, //商品logo
            var retailPrice: String?,
            var sales: String?,
            var shareUrl: String?,
            var sortOrder: String?,
            var unit: String?,
            var wholesalePrice: String?,
            var isScheduleDate: Boolean = false,
            var applyStartDate: String = "",
            var applyEndDate: String = "",
            var matchStartTime: String = "",
            @MatchStatus var matchStatus: String = "",
            var applyEndDiffDay: String = ""

        )

        data class Attribute(
            var attribute: String?,
            var goodsId: String?,
            var id: String?,
            var value: String?,
            var showType: Int?,
        )

        /**
         * Each Specification groups its Values, and each Value carries its own selection flags.
         */
        var specificationList: List<Specification>? = null

        data class Specification(
            var name: String?,
            var valueList: List<Value>?
        ) {

            data class Value(
                var goodsId: String?,
                var id: String?,
                var picUrl: String?,//image
                var specification: String?,//规格
                var value: String? //具体值
            ) {
                /**
                 * Both flags are declared in the body, so they are left out of the data class
                 * equals, hashCode, copy and toString.
                 */
                var choosed = false
                var canChoose = true
            }
        }

        data class ProductComposite(
            var goodsId: Int?,
            var id: Int?,
            var number: Int?,
            var price: Float,
            var memberPrice:Float,
            var specificationids: MutableList<String>?,
            var specifications: MutableList<String>?,
            var url: String?
        ) {
            // non-null specifications joined, each followed by two spaces; null when there are none
            val uiText: String?
                get() {
                    // For example, ["红色", null, "L"] folds to "红色  L  ", because null items leave
                    // the accumulator unchanged. The StringBuilder is only created at the first
                    // non-null item.
                    return specifications?.fold(null) { acc: StringBuilder?, s: String? ->
                        s?.let { si ->
                            (acc ?: StringBuilder()).apply {
                                append(si)
                                append("  ")
                            }
                        } ?: acc
                    }?.toString()
                }
        }

        var attribute: List<Attribute>? = null

        var comment: Comment? = null
        var brand: Brand? = null

        //列表
        var productList: List<ProductComposite>? = null

        //选择的商品ProductComposite;  只有商品需要选择的时候有用
        var productChoosed: ProductComposite? = null

        var info: Info? = null
        var androidDetail: AndroidDetail?= null
    }

    /**
     * Adds the observer to the current data's Observable, so an observer added before data is set
     * is dropped.
     */
    fun addObserver(obs: Observer) {
        data?.observable?.addObserver(obs)
    }

    /**
     * Removes every observer from the Observable, which drops the references this object holds to
     * them.
     */
    fun onDestroy() {
        data?.observable?.deleteObservers()
    }
}
