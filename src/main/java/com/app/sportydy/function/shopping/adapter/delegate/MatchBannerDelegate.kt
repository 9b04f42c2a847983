/*
 * Shows a match header as an auto-playing horizontal image banner with the match name, and opens a
 * full-screen image preview when a banner image is tapped. One BannerImageClickableAdapter belongs
 * to the delegate. Every created holder's banner is attached to it, and each bind replaces its
 * list with the item's urls.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.banner.BannerImageClickableAdapter
import com.app.sportydy.function.shopping.bean.MatchHeadData
import com.app.sportydy.utils.createDefaultIndicator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drakeet.multitype.ItemViewDelegate
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class MatchBannerDelegate : ItemViewDelegate<MatchHeadData, MatchBannerDelegate.ViewHolder>() {

    /**
     * Shared by every holder this delegate creates, so binding one item changes the images of any
     * banner attached to it.
     */
    private val bannerAdapter = BannerImageClickableAdapter()

    override fun onBindViewHolder(holder: ViewHolder, item: MatchHeadData) {
        bannerAdapter.setList(item.url)
        holder.goodName.text = item.matchName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {

        val inflate = View.inflate(context, R.layout.shopping_item_match_banner, null)
        val holder = ViewHolder(inflate)
        // Orientation 0 and a page scroll duration of 1000 are passed to the banner, then a
        // default indicator is added.
        holder.banner.setAutoPlay(true)
            .setOrientation(0)
            .setPagerScrollDuration(1000)
            .createDefaultIndicator()
        holder.banner.setAdapter(bannerAdapter)
        // The listener is a stateless object, so one instance serves all holders.
        bannerAdapter.setOnItemClickListener(BannerItemClickListener)
        return holder
    }

    private object BannerItemClickListener : OnItemClickListener {
        /**
         * Every image in the adapter becomes a preview entry through toString, and the preview
         * opens at the tapped one.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val selectList = mutableListOf<LocalMedia>()
            adapter.data.forEach {
                val media = LocalMedia()
                media.path = it.toString()
                selectList.add(media)
            }
            // view.context must be an Activity; any other context makes this cast throw
            // ClassCastException.
            PictureSelector.create((view.context as Activity))
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(false)
                .imageEngine(ImageEngineFactory.getInstance())
                .openExternalPreview(position, selectList)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: Banner = itemView.findViewById(R.id.banner)
        val goodName: TextView = itemView.findViewById(R.id.tv_good_name)
    }
}
