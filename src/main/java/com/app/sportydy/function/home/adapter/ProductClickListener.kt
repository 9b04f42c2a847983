/*
 * Opens the product screen by detailType, passing goodsId rather than the id used by the other
 * product listeners; BrowsingGoodAdapter attaches it.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.startProductActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class ProductClickListener(
    private val holder: BaseViewHolder,
    private val bean: ProductDataBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.itemView.context.startProductActivity(bean.detailType, bean.goodsId.toString())
    }
}
