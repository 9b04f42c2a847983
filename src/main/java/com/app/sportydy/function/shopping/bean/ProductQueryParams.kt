/*
 * Holds product search filters as nullable strings and turns them into a request parameter map by
 * reading its own fields through reflection, so each field name becomes a parameter key.
 */
package com.app.sportydy.function.shopping.bean

import android.text.TextUtils

/**
 * 产品查询参数
 */
class ProductQueryParams {
    fun getParamMap(): Map<String, String> {
        val paramMap = HashMap<String, String>()
        for (declaredField in this.javaClass.declaredFields) {
            val value = declaredField[this]
            // Null and empty values are left out, so with only the defaults set the map holds
            // order=desc, page=1 and size=10.
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                paramMap[declaredField.name] = value as String
            }
        }
        return paramMap
    }

    var order: String? = "desc"//排序
    var page: String? = "1"//页
    var size: String? = "10"//页大小
    var isNew: String? = null//是否新品
    var isHot: String? = null//是否热销状态
    var sort: String? = null//排序对象
    var category1Id: String? = null//一级分类
    var categoryId: String? = null//二级分类
    var brandId: String? = null//品牌id
    var keyword: String? = null//关键词

}
