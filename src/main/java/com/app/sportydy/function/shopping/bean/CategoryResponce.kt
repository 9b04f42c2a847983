/*
 * Holds a category response whose CategoryData lists the current sub-categories.
 */
package com.app.sportydy.function.shopping.bean

import com.google.gson.annotations.SerializedName

class CategoryResponce : ShopBaseResponce<CategoryResponce.CategoryData>() {
    class CategoryData : BaseData() {
        var currentSubCategory: List<Category>? = null

        /**
         * Each SerializedName matches its property name, so renaming a property keeps the same key
         * on the wire.
         */
        data class Category(@SerializedName("id") var id: String?,
                            @SerializedName("keywords") var keywords: String?,
                            @SerializedName("level") var level: String?,
                            @SerializedName("name") var name: String?,
                            @SerializedName("picUrl") var picUrl: String?,
                            @SerializedName("pid") var pid: String?)
    }
}
