/*
 * Opens the product screen chosen by the product's detailType, passing its id as a string and
 * using the context of the bound row.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.startProductActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class GoodDetailClickListener(
    private val holder: BaseViewHolder,
    private val bean: ProductDataBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = holder.itemView.context
        context.startProductActivity( bean.detailType,  bean.id.toString())
    }
}
