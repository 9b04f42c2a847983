/*
 * Opens the product screen matching a home card's detailType, passing the product id as a string.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.startProductActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class HomeProductClickListener(
    private val holder: BaseViewHolder,
    private val bean: ProductDataBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.itemView.context.startProductActivity(bean.detailType, bean.id.toString())
    }
}
