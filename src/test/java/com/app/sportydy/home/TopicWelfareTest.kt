/*
 * Walks the topic and welfare screens. EventListActivity's rows must equal a direct getTopicList
 * call for page 1, 15 per page, sort "index". Its first row opens SpecialDetailActivity. That
 * screen's title, its header, and its text and goods rows grouped by fieldType are then checked,
 * and a goods row must open ProductDetailActivity. The welfare link opens WelfareListActivity,
 * whose second offer opens the same detail screen by id. An id the server has no topic for ends in
 * the server's message as a toast.
 */
package com.app.sportydy.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.EventListActivity
import com.app.sportydy.function.home.adapter.EventListAdapter
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.app.sportydy.function.welfare.activity.SpecialDetailActivity
import com.app.sportydy.function.welfare.activity.WelfareListActivity
import com.app.sportydy.function.welfare.adapter.PublicWelfareAdapter
import com.app.sportydy.function.welfare.adapter.SpecialItemAdapter
import com.app.sportydy.function.welfare.bean.SpecialItemBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TopicWelfareTest : AppTest() {

    @Test
    fun activitiesListOpensATopicWhoseGoodsOpenTheProduct() {
        val list = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.base_recycler)
        val adapter = recycler.adapter as EventListAdapter
        waitFor { adapter.data.isNotEmpty() }
        // Same page, size and sort as the screen requests, so the two lists must match item for
        // item.
        val expected = api().getTopicList(1, 15, "index").blockingFirst().data
        assertEquals(expected.map { it.title }, adapter.data.map { it.title })
        // fewer than a page: no loading more
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.base_refresh)
        // mEnableLoadMore is private to SmartRefreshLayout, so it is read by reflection. false
        // means load-more was switched off.
        assertEquals(false, SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.get(refresh))

        rowAt(recycler, 0).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(SpecialDetailActivity::class.java.name, open.component?.className)

        // The detail is built from the intent the row click recorded, so it loads the topic that
        // row named.
        val detail = Robolectric.buildActivity(SpecialDetailActivity::class.java, open).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.welfare_recycler).adapter as SpecialItemAdapter
        waitFor { rows.data.isNotEmpty() }
        assertEquals(expected[0].title, detail.findViewById<TextView>(R.id.tv_title).text.toString())
        // The header repeats the topic title that the title bar shows.
        assertEquals(expected[0].title, rows.headerLayout!!.findViewById<TextView>(R.id.tv_content_title).text.toString())
        val kinds = rows.data.map { it.fieldType }
        assertTrue(kinds.contains(SpecialItemBean.TYPE_TEXT) && kinds.contains(SpecialItemBean.TYPE_GOOD))
        // A list equal to its sorted copy has its rows grouped by fieldType in ascending order.
        // For example, [1,1,2] passes and [2,1] fails.
        assertEquals(kinds.sorted(), kinds)

        val goods = kinds.indexOf(SpecialItemBean.TYPE_GOOD)
        // The click listener is called directly with the decor view as the clicked view and the
        // index of the first goods row.
        rows.getOnItemClickListener()!!.onItemClick(rows, detail.window.decorView, goods)
        val product = shadowOf(detail).nextStartedActivity
        assertEquals("com.app.sportydy.function.shopping.activity.ProductDetailActivity", product.component?.className)
        // The product screen gets the goods row's goodBean id as a String extra.
        assertEquals(rows.data[goods].goodBean.id.toString(), product.getStringExtra("id"))
    }

    @Test
    fun welfareLinkOpensTheListAndAnOfferItsDetail() {
        // The welfare list is reached through the same jump that links use, not by naming the
        // activity.
        AppJumpUtils.getInstance().appJump(context, JumpBean().apply { forward = "android://welfare" })
        val open = shadowOf(context as android.app.Application).nextStartedActivity
        val list = Robolectric.buildActivity(WelfareListActivity::class.java, open).setup().get()
        val adapter = list.findViewById<RecyclerView>(R.id.base_recycler).adapter as PublicWelfareAdapter
        waitFor { adapter.data.isNotEmpty() }
        assertEquals(api().getWelfareList(1, 10).blockingFirst().data.map { it.title }, adapter.data.map { it.title })

        // Position 1 picks the second offer, whose id must reach the detail screen as the int
        // extra id.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list.window.decorView, 1)
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(SpecialDetailActivity::class.java.name, detail.component?.className)
        assertEquals(adapter.data[1].id, detail.getIntExtra("id", 0))
    }

    @Test
    fun unknownTopicShowsTheServersMessage() {
        // 9999 is an id the server has no topic for.
        val intent = Intent(context, SpecialDetailActivity::class.java).putExtra("id", 9999)
        Robolectric.buildActivity(SpecialDetailActivity::class.java, intent).setup()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("福利不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
