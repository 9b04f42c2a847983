/*
 * Renders a product description as a list of rows, each either an image or HTML text depending on
 * the item's type. Images take the full screen width, and their height comes from the item's own w
 * and h, so the view and the loaded bitmap keep that ratio.
 */
package com.app.sportydy.function.shopping.adapter

import android.view.View
import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.AndroidDetail
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * desc   : 商品详情
 */
class ProductDetailAdapter :
    BaseQuickAdapter<AndroidDetail, BaseViewHolder>(R.layout.product_detail_adapter_layout) {


    /**
     * Screen width, read lazily on the first bind; 0 means it has not been read yet.
     */
    private var imageWidth = 0


    override fun convert(holder: BaseViewHolder, item: AndroidDetail) {
        if (imageWidth == 0) {
            imageWidth = CommonUtils.getScreenWidth()
        }
        // Only a type equal to "IMG" takes the image branch; every other value is shown as HTML.
        if (item.type.equals("IMG")) {
            val image = holder.getView<ImageView>(R.id.image)
            image.visibility = View.VISIBLE
            holder.getView<HtmlTextView>(R.id.text).visibility = View.GONE

            holder.getView<HtmlTextView>(R.id.text).setHtml(item.value)
            val layoutParams = image.layoutParams
            if (item.h > 0 && item.w > 0) {
                // For example, h=600 and w=1200 on a 1080 px wide screen give a ratio of 0.5 and a
                // 540 px tall view.
                val ratio: Float = item.h.toFloat() / item.w
                layoutParams.height = (imageWidth * ratio).toInt()
                layoutParams.width = imageWidth
                image.layoutParams = layoutParams

                image.loadResizedUrl(
                    item.value,
                    2131099714,
                    imageWidth,
                    (imageWidth * ratio).toInt()
                )

            } else {
                // Without a positive w and h, the image is shown as a square with the screen width
                // on each side.
                layoutParams?.height = imageWidth
                layoutParams.width = imageWidth
                image.layoutParams = layoutParams
                image.loadResizedUrl(
                    item.value,
                    2131099714,
                    imageWidth,
                    imageWidth
                )
            }
        } else {

            holder.getView<ImageView>(R.id.image).visibility = View.GONE
            holder.getView<HtmlTextView>(R.id.text).visibility = View.VISIBLE
            holder.getView<HtmlTextView>(R.id.text).setHtml(item.value)

        }

    }

}
