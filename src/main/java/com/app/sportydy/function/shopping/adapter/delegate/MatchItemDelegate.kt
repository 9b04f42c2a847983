/*
 * Shows one row with a varying number of product choices. Each bind clears the holder's
 * LinearLayout and inflates one item_match_detail_item child per entry of productList. A tap on a
 * child's select text hands that child's product to listener.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.MatchItemData
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.drakeet.multitype.ItemViewDelegate

class MatchItemDelegate : ItemViewDelegate<MatchItemData, MatchItemDelegate.ViewHolder>() {

    /**
     * This is read when a tap happens, not at bind time, so it can be set or replaced after
     * binding. While it is null, taps are ignored.
     */
    var listener: ProductCompositeCallback? = null

    override fun onBindViewHolder(holder: ViewHolder, item: MatchItemData) {
        // A recycled holder still holds the children from the previous item, so clearing them
        // first keeps rows from piling up across binds.
        holder.itemsLayout.removeAllViews()
        item.productList.forEach { productComposite ->
            val itemView = View.inflate(holder.itemsLayout.context, R.layout.item_match_detail_item, null)
            val ivMatch: ImageView = itemView.findViewById(R.id.iv_match)
            val tvMatchName: TextView = itemView.findViewById(R.id.tv_match_name)
            val tvMatchPrice: TextView = itemView.findViewById(R.id.tv_match_price)
            val tvSelect: TextView = itemView.findViewById(R.id.tv_select)
            // With no url, no load is started and the fresh ImageView shows only what the layout
            // gives it.
            productComposite.url?.let {
                ivMatch.loadResizedUrl( it , R.color.color_default_cover,120,120)
            }
            // Only the first specification is shown, and a null or empty list gives blank text.
            tvMatchName.text = productComposite.specifications?.firstOrNull() ?: ""
            tvMatchPrice.text = CommonUtils.formatNumber(productComposite.price.toDouble())
            tvSelect.setOnClickListener {
                listener?.onProductCompositeSelected(productComposite)
            }
            holder.itemsLayout.addView(itemView)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = View.inflate(context, R.layout.item_match_detail, null)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemsLayout: LinearLayout = itemView.findViewById(R.id.items_layout)
    }
}
