/*
 * Binds one product attribute row in a multitype list, showing the attribute name and value and
 * styling the container by showType. Each of the four showType values picks a background and a
 * vertical padding. 0 uses a white background rounded at the bottom with top padding, and 3 a
 * stroked white card padded at top and bottom. 1 and 2 are grey variants with bottom padding only.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.ProductDetailResponce
import com.app.sportydy.utils.CommonUtils
import com.drakeet.multitype.ItemViewDelegate

class MatchAttributeDelegate :
    ItemViewDelegate<ProductDetailResponce.DetailData.Attribute, MatchAttributeDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProductDetailResponce.DetailData.Attribute) {
        holder.tvParamsTitle.text = item.attribute
        holder.tvParamsContent.text = item.value
        // A null showType returns before any styling, and values other than 0 to 3 match no
        // branch, so in both cases the background and padding left on a reused holder stay as they
        // were.
        when (item.showType ?: return) {
            0 -> {
                holder.baseLayout.setBackgroundResource(R.drawable.shopping_bg_white_corner8_bottom)
                // Padding is left, top, right, bottom in pixels after dpToPx; here 13dp sides,
                // 10dp top and no bottom.
                holder.baseLayout.setPadding(
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(10F),
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(0F)
                )
            }
            1 -> {
                holder.baseLayout.setBackgroundResource(R.drawable.shopping_bg_f5f5f5_corner8_stroke_ededed)
                holder.baseLayout.setPadding(
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(0F),
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(10F)
                )
            }
            2 -> {
                holder.baseLayout.setBackgroundColor(
                    holder.baseLayout.resources.getColor(
                        R.color.color_bg_f5f5f5
                    )
                )
                holder.baseLayout.setPadding(
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(0F),
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(10F)
                )
            }
            3 -> {
                holder.baseLayout.setBackgroundResource(R.drawable.shopping_bg_white_corner8_stroke_ededed)
                holder.baseLayout.setPadding(
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(10F),
                    CommonUtils.dpToPx(13F),
                    CommonUtils.dpToPx(10F)
                )
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {

        // Inflated with a null root, so layout params declared on the XML root are not applied
        // against the RecyclerView parent.
        return ViewHolder(View.inflate(context, R.layout.shopping_match_attribute, null))
    }

    /**
     * Views are looked up once per holder so each bind reuses them instead of searching the
     * hierarchy again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvParamsTitle = itemView.findViewById<TextView>(R.id.tv_title)
        var baseLayout = itemView.findViewById<RelativeLayout>(R.id.base_layout)
        var tvParamsContent = itemView.findViewById<TextView>(R.id.tv_content)
    }
}
