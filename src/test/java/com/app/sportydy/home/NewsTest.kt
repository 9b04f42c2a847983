/*
 * Hosts HotNewsFragment and waits for its ViewPager to get an adapter, the point at which the test
 * expects the tabs to exist. It then checks the tab titles in order. Next it takes the child
 * NewItemFragment whose categoryId argument is "1" and waits for its NewsItemAdapter to fill. It
 * checks the rows' show types, then clicks the first item. That click must open NewsH5Activity
 * with the item's url and the item itself.
 */
package com.app.sportydy.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.news.activity.NewsH5Activity
import com.app.sportydy.function.news.adapter.NewsItemAdapter
import com.app.sportydy.function.news.bean.TopicInfoData
import com.app.sportydy.function.news.fragment.HotNewsFragment
import com.app.sportydy.function.news.fragment.NewItemFragment
import com.flyco.tablayout.SlidingTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsTest : AppTest() {

    @Test
    fun newsTabShowsOneTabPerCategoryAndAnItemOpensItsPage() {
        val fragment = HotNewsFragment()
        val activity = host(fragment)
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.pager_news)
        waitFor { pager.adapter != null }
        val tabs = fragment.requireView().findViewById<SlidingTabLayout>(R.id.tab_news)
        assertEquals(listOf("推荐", "赛事", "健身"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })

        val page = fragment.childFragmentManager.fragments.filterIsInstance<NewItemFragment>()
            .first { it.arguments?.getString("categoryId") == "1" }
        val list = page.requireView().findViewById<RecyclerView>(R.id.base_recycler)
        val adapter = list.adapter as NewsItemAdapter
        waitFor { adapter.data.isNotEmpty() }
        assertTrue(adapter.data.all { it is TopicInfoData.DataBean })
        // every row kind draws, whatever its pictures
        assertEquals(listOf(1, 0), adapter.data.map { it.showType })

        // headerLayoutCount is added because list positions count header views before the data, so
        // the first item sits right after them.
        rowAt(list, adapter.headerLayoutCount).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsH5Activity::class.java.name, next.component?.className)
        assertEquals(adapter.data[0].detailUrl, next.getStringExtra("url"))
        // The item travels as a parcelable extra, so its title is compared after unparcelling.
        assertEquals(adapter.data[0].title, next.getParcelableExtra<TopicInfoData.DataBean>("dataBean")!!.title)
    }
}
