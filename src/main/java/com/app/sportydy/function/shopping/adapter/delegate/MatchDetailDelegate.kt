/*
 * Binds one block of a match detail as either an image or HTML text, then styles its container by
 * showType. Image blocks use a width computed once from the screen width minus 56dp, kept in
 * imageWidth for all later binds. Their height comes from the item's aspect ratio. Text blocks are
 * rendered through HtmlTextView.setHtml.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.AndroidDetail
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.drakeet.multitype.ItemViewDelegate
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 赛事详情代理层
 */
class MatchDetailDelegate : ItemViewDelegate<AndroidDetail, MatchDetailDelegate.ViewHolder>() {
    /**
     * Zero means not yet computed; the first bind fills it and later binds reuse it, even if the
     * screen width changes.
     */
    private var imageWidth = 0
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(View.inflate(context, R.layout.shopping_item_match_detail, null))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AndroidDetail) {
        if (imageWidth == 0) {
            imageWidth = CommonUtils.getScreenWidth() - CommonUtils.dpToPx(56f)
        }

        // Only the exact string "IMG" selects the image branch; any other type value is treated as
        // HTML text.
        if (item.type.equals("IMG")) {
            holder.image.visibility = View.VISIBLE
            holder.text.visibility = View.GONE
            val layoutParams = holder.image.layoutParams
            // Height follows the item's aspect ratio: with imageWidth 1000, w 400 and h 600, ratio
            // is 1.5 and both the view and the load request are 1000 by 1500 pixels.
            if (item.h > 0 && item.w > 0) {
                val ratio = item.h.toFloat() / item.w.toFloat()
                layoutParams.height = (imageWidth * ratio).toInt()
                layoutParams.width = imageWidth
                holder.image.layoutParams = layoutParams
                holder.image.loadResizedUrl(
                    item.value,
                    2131099714,
                    imageWidth,
                    (imageWidth * ratio).toInt()
                )
            } else {
                // Without a positive width and height the image falls back to a square of
                // imageWidth on each side.
                layoutParams?.height = imageWidth
                layoutParams.width = imageWidth
                holder.image.layoutParams = layoutParams
                holder.image.loadResizedUrl(item.value, 2131099714, imageWidth, imageWidth)
            }

        } else {
            // Both visibilities are set on every bind because holders are reused across image and
            // text blocks.
            holder.image.visibility = View.GONE
            holder.text.visibility = View.VISIBLE
            holder.text.setHtml(item.value)
        }

        // Same four styles as the attribute rows; a showType outside 0 to 3 matches no branch and
        // keeps the background and padding the reused holder already had.
        when (item.showType) {
            0 -> {
                holder.baseLayout.setBackgroundResource(R.drawable.shopping_bg_white_corner8_bottom)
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

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.image)
        var text = itemView.findViewById<HtmlTextView>(R.id.text)
        var baseLayout = itemView.findViewById<RelativeLayout>(R.id.base_layout)
    }
}
