/*
 * Binds a banner item in the multitype home list. Each holder builds its horizontal, page-snapping
 * list and MallBannerAdapter once, when it is created. Each bind only hands the item's result list
 * to that adapter, so a recycled holder shows a new item through the same list and adapter.
 */
package com.app.sportydy.function.home.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.home.adapter.MallBannerAdapter
import com.app.sportydy.function.home.bean.BannerInfoData
import com.drakeet.multitype.ItemViewDelegate

/**
 * The banner row of the home feed: one page per banner, swiped sideways. A tap opens the
 * banner's link (MallBannerAdapter -> BannerClickListener -> AppJumpUtils).
 */
class HomeBannerDelegate : ItemViewDelegate<BannerInfoData, HomeBannerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BannerInfoData) {
        // The banner entries are in result; the envelope's status fields are not read here.
        holder.adapter.setList(item.result)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * There is one adapter per holder, created once and reused on every bind of that holder.
         */
        val adapter = MallBannerAdapter()

        init {
            val list = itemView.findViewById<RecyclerView>(R.id.home_banner)
            list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // PagerSnapHelper settles each swipe on a single page, so the plain horizontal list
            // behaves like a pager.
            PagerSnapHelper().attachToRecyclerView(list)
            list.adapter = adapter
        }
    }
}
