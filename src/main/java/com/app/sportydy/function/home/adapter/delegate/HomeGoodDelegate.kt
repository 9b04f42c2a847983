/*
 * Binds a goods block in the home list. The block's picture and logo load into two image views,
 * and its goods fill a two-column grid. The grid and its HomeGoodAdapter are built once per
 * holder. Each bind sets the two image addresses and passes goodsList to that same adapter.
 */
package com.app.sportydy.function.home.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.home.adapter.HomeGoodAdapter
import com.app.sportydy.function.home.bean.HomeGoodData
import com.app.sportydy.utils.loadUrl
import com.drakeet.multitype.ItemViewDelegate

/**
 * A goods block of the home feed ("甄选优品"): its picture and logo over a two-column grid of its
 * goods. A goods opens its product page, the brand row its brand (HomeGoodAdapter's listeners).
 */
class HomeGoodDelegate : ItemViewDelegate<HomeGoodData.ResultBean, HomeGoodDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_good_block, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HomeGoodData.ResultBean) {
        // The picture and the logo each pass their own drawable resource to loadUrl along with
        // their address.
        holder.image.loadUrl(item.picUrl, R.drawable.default_image_2)
        holder.logo.loadUrl(item.logoUrl, R.drawable.default_image_3)
        holder.adapter.setList(item.goodsList)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, not on every bind.
         */
        val image: ImageView = itemView.findViewById(R.id.good_image)
        val logo: ImageView = itemView.findViewById(R.id.iv_good_logo)
        val adapter = HomeGoodAdapter()

        init {
            val grid = itemView.findViewById<RecyclerView>(R.id.good_grid)
            // Two columns, so the goods fill rows of two in list order.
            grid.layoutManager = GridLayoutManager(itemView.context, 2)
            // With nested scrolling off, the grid does not take part in the home list's scroll
            // gestures, and the vertical scrolling stays with the outer list.
            grid.isNestedScrollingEnabled = false
            grid.adapter = adapter
        }
    }
}
