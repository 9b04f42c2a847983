/*
 * Lists a product's specification groups, and each row shows the group name and a nested
 * RecyclerView of the group's values. Every bind creates a new wrapping flexbox layout manager and
 * a new ProductStyleInnerAdapter, then passes in the values and the product detail given to the
 * constructor.
 */
package com.app.sportydy.function.shopping.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.ProductDetailResponce
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * desc   : 选择规格
 */
class ProductStyleAdapter(responce: ProductDetailBean)
    : BaseQuickAdapter<ProductDetailResponce.DetailData.Specification, BaseViewHolder>(R.layout.product_style_adapter_layout) {
        private var detail: ProductDetailBean? = responce


        override fun convert(
        helper: BaseViewHolder,
        item: ProductDetailResponce.DetailData.Specification
    ) {

        helper.getView<TextView>(R.id.title).text = item?.name

        val flexBoxRecyclerView = helper.getView<RecyclerView>(R.id.sku_list_rv)
        // Values flow left to right and wrap onto new lines, packed toward the start.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexBoxRecyclerView.layoutManager = flexboxLayoutManager

        val flexBoxAdapter = ProductStyleInnerAdapter()
        flexBoxRecyclerView.adapter = flexBoxAdapter
        // toMutableList copies only the list, and the Value objects are shared, so choosed flags
        // set by the inner adapter are written onto this item's values.
        flexBoxAdapter.setNewInstance(item.valueList?.toMutableList())
        flexBoxAdapter.bindDetail(detail)
        flexBoxAdapter.setName(item?.name ?: "")


    }
}
