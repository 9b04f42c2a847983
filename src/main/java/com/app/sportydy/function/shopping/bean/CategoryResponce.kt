package com.app.sportydy.function.shopping.bean

import com.google.gson.q.c

class CategoryResponce : ShopBaseResponce<CategoryResponce.CategoryData>() {
    class CategoryData : BaseData() {
        var currentSubCategory: List<Category>? = null

        /**
         * Every field, including id, level and pid, is a nullable String, so numeric use needs a
         * null check and parsing.
         */
        data class Category(@c("id") var id: String?,
                            @c("keywords") var keywords: String?,
                            @c("level") var level: String?,
                            @c("name") var name: String?,
                            @c("picUrl") var picUrl: String?,
                            @c("pid") var pid: String?)
    }
}
