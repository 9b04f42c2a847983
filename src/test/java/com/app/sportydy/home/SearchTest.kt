/*
 * Runs HomeSearchActivity from start to finish. Recommended tags load first. A search for one tag
 * fills the goods list in the order a direct API call returns. Clicking the first result opens the
 * detail screen picked by its detailType. History is read only after the activity is paused,
 * stopped and destroyed. By then the search must be saved in SportPrefs under USER_SEARCH_HISTORY
 * as a JSON array of strings. A search with no hits shows a toast and leaves the tag area visible.
 */
package com.app.sportydy.home

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.HomeSearchActivity
import com.app.sportydy.function.home.adapter.SearchTagAdapter
import com.app.sportydy.function.home.adapter.TransverseGoodAdapter
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SearchTest : AppTest() {

    @Test
    fun searchFindsGoodsKeepsHistoryAndOpensTheProduct() {
        val controller = Robolectric.buildActivity(HomeSearchActivity::class.java).setup()
        val activity = controller.get()
        val recommend = activity.findViewById<RecyclerView>(R.id.recommend_recycler).adapter as SearchTagAdapter
        // The tags come from the server, so the check waits for them before looking for the tag
        // the search will use.
        waitFor { recommend.data.isNotEmpty() }
        assertTrue(recommend.data.contains("跑鞋"))
        assertEquals(View.VISIBLE, activity.findViewById<LinearLayout>(R.id.recommend_layout).visibility)

        activity.findViewById<EditText>(R.id.et_search).setText("跑鞋")
        activity.findViewById<TextView>(R.id.tv_go_search).performClick()
        val goods = activity.findViewById<RecyclerView>(R.id.base_recycler).adapter as TransverseGoodAdapter
        waitFor { goods.data.isNotEmpty() }
        // Compares ids in order against a direct searchGoods call for page 1 with ten per page.
        assertEquals(api().searchGoods("跑鞋", 1, 10).blockingFirst().data.items.map { it.id }, goods.data.map { it.id })
        assertEquals(View.VISIBLE, activity.findViewById<LinearLayout>(R.id.good_layout).visibility)
        // While goods are shown, the tag area must be hidden.
        assertEquals(View.GONE, activity.findViewById<LinearLayout>(R.id.search_tag_layout).visibility)

        // The click listener is called directly with a bare View; only position 0 matters to the
        // screen chosen.
        goods.getOnItemClickListener()!!.onItemClick(goods, View(activity), 0)
        val product = shadowOf(activity).nextStartedActivity
        val item = goods.data[0]
        // detailType 2 opens match detail; any other value opens product detail.
        assertEquals(if (item.detailType == 2) "com.app.sportydy.function.shopping.activity.MatchDetailActivity"
            else "com.app.sportydy.function.shopping.activity.ProductDetailActivity", product.component?.className)
        assertEquals(item.id.toString(), product.getStringExtra("id"))

        controller.pause().stop().destroy()
        // The default "[]" parses to an empty list when nothing was saved, which would fail the
        // check below.
        val history = JSON.parseArray(SportPrefs.getInstance().get("USER_SEARCH_HISTORY", "[]").toString(), String::class.java)
        assertEquals(listOf("跑鞋"), history)
    }

    @Test
    fun nothingFoundSaysSoAndKeepsTheTags() {
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_search).setText("不存在的商品名")
        activity.findViewById<TextView>(R.id.tv_go_search).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("没有找到您要的商品！", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<LinearLayout>(R.id.search_tag_layout).visibility)
    }
}
