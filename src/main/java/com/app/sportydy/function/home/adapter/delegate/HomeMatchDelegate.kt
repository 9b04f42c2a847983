/*
 * Binds a match block in the home list: the block's picture above a horizontal list of its
 * matches. The list and its MallMatchAdapter are built once per holder. Each bind loads the
 * picture and passes the block's list to that adapter.
 */
package com.app.sportydy.function.home.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.home.adapter.MallMatchAdapter
import com.app.sportydy.function.home.bean.MatchInfoData
import com.app.sportydy.utils.loadUrl
import com.drakeet.multitype.ItemViewDelegate

/**
 * A match block of the home feed ("推荐赛事"): its picture over its matches side by side. A match
 * opens its detail page (MallMatchAdapter -> MatchClickListener).
 */
class HomeMatchDelegate : ItemViewDelegate<MatchInfoData.ResultBean, HomeMatchDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_match_block, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MatchInfoData.ResultBean) {
        holder.image.loadUrl(item.picUrl, R.drawable.default_image_2)
        // The matches are read from the item's goodsList field and handed to MallMatchAdapter.
        holder.adapter.setList(item.goodsList)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.match_image)
        /**
         * The adapter is created once per holder and reused, so recycling only swaps the list it
         * is given.
         */
        val adapter = MallMatchAdapter()

        init {
            val list = itemView.findViewById<RecyclerView>(R.id.match_list)
            // The list is horizontal, but unlike the banner row it has no snap helper, so it
            // scrolls freely and stops anywhere.
            list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }
    }
}
