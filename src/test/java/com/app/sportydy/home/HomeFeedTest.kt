/*
 * Hosts MainHomeFragment in an AppCompatActivity and reads the feed straight from the
 * MultiTypeAdapter behind content_recyclerview. The feed counts as loaded only once all five row
 * kinds are present, so every test waits on loaded and not on the first row. Clicks need views, so
 * rows are brought on screen and laid out through rowAt before performClick. The timeout test
 * swaps the Rx io and computation schedulers and must reset them in finally, or later tests would
 * run on schedulers that never advance.
 */
package com.app.sportydy.home

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.EventListActivity
import com.app.sportydy.function.home.activity.HomeSearchActivity
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.home.bean.HomeGoodData
import com.app.sportydy.function.home.bean.HomeTitleInfo
import com.app.sportydy.function.home.bean.MatchInfoData
import com.app.sportydy.function.home.bean.TransListData
import com.app.sportydy.function.home.fragment.MainHomeFragment
import com.app.sportydy.function.welfare.activity.SpecialDetailActivity
import com.drakeet.multitype.MultiTypeAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class HomeFeedTest : AppTest() {

    /**
     * Reads adapter items, so rows are seen before they are drawn; their views come only through
     * rowAt.
     */
    private fun feed(fragment: MainHomeFragment): List<Any> =
        (fragment.requireView().findViewById<RecyclerView>(R.id.content_recyclerview).adapter as MultiTypeAdapter).items

    /**
     * True only when a banner, the icon strip, activities, goods and matches are all present;
     * titles alone do not count.
     */
    private fun loaded(fragment: MainHomeFragment) = feed(fragment).let { rows ->
        rows.any { it is BannerInfoData } && rows.any { it is TransListData } && rows.any { it is ActivityInfoData } &&
            rows.any { it is HomeGoodData.ResultBean } && rows.any { it is MatchInfoData.ResultBean }
    }

    @Test
    fun homeFeedShowsEverySectionFromTheStandIn() {
        val fragment = MainHomeFragment()
        val activity = host(fragment)
        waitFor { loaded(fragment) }

        val rows = feed(fragment)
        // Trimmed and sorted, so the check does not depend on section order or padding in the
        // title text.
        val titles = rows.filterIsInstance<HomeTitleInfo>().map { it.title!!.trim() }.sorted()
        assertEquals(listOf("推荐赛事", "甄选优品", "精彩活动"), titles)
        // every section's title comes right before its rows
        val activities = rows.indexOfFirst { it is ActivityInfoData }
        // The row before the first ActivityInfoData must be its title. For example, activities at
        // index 5 means index 4 holds the title.
        assertEquals("精彩活动", (rows[activities - 1] as HomeTitleInfo).title)
        val icons = rows.filterIsInstance<TransListData>().single().allData
        // The icons arrive as one TransListData row holding all ten entries, not as ten rows.
        assertEquals(10, icons.size)

        // the rows are drawn: the activities title's "more" opens the list, an activity its detail
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.content_recyclerview)
        // activities - 1 is the title row, and its more_layout opens EventListActivity.
        rowAt(list, activities - 1).findViewById<View>(R.id.more_layout).performClick()
        assertEquals(EventListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val cards = rowAt(list, activities).findViewById<RecyclerView>(R.id.activity_recycler)
        // The inner list must be measured and laid out by hand before
        // findViewHolderForAdapterPosition(0) can return a holder.
        cards.measure(0, 0); cards.layout(0, 0, 1080, 600)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(SpecialDetailActivity::class.java.name, detail.component?.className)
        // The detail screen gets the id of the first card's data as the int extra id.
        assertEquals((rows[activities] as ActivityInfoData).data[0].id, detail.getIntExtra("id", 0))

        fragment.requireView().findViewById<View>(R.id.search_layout).performClick()
        assertEquals(HomeSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun pullToRefreshReplacesTheSectionsOnce() {
        val fragment = MainHomeFragment()
        host(fragment)
        waitFor { loaded(fragment) }
        // This size is kept for later: a refresh that appended rows would grow it instead of
        // keeping it.
        val before = feed(fragment).size
        val oldBanner = feed(fragment).first { it is BannerInfoData }

        // onRefresh is called directly with the refresh layout instead of being triggered by a
        // swipe.
        fragment.onRefresh(fragment.requireView().findViewById(R.id.home_refresh))
        // This compares identity, not equality: the old banner object must be gone, which proves
        // the rows were rebuilt.
        waitFor { feed(fragment).none { it === oldBanner } && loaded(fragment) }
        assertEquals(before, feed(fragment).size)
        // There are three titles again, so the refresh did not add a second set of sections.
        assertEquals(3, feed(fragment).count { it is HomeTitleInfo })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.content_recyclerview)
        assertEquals(before, list.adapter!!.itemCount)
    }

    @Test
    fun aFeedWithNoAnswerIn30SecondsShowsTheTimeout() {
        val time = TestScheduler()
        // the requests never go out; the 30 s timeout runs on the main looper, other timers on time
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
        try {
            host(MainHomeFragment())
            // Advances the paused main looper by 30 s, so every task due within that time runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            // The computation timers are advanced by 30 s on a separate thread. join makes them
            // fire before the wait begins.
            thread { time.advanceTimeBy(30, TimeUnit.SECONDS) }.join()
            waitFor { ShadowToast.getTextOfLatestToast()?.contains("TimeoutException") == true }
        } finally {
            // This reset is in finally, so the swapped schedulers are removed even when the wait
            // fails.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun matchesTitleOpensTheirCategoryAndGoodsTitleHasNoMore() {
        val fragment = MainHomeFragment()
        val activity = host(fragment)
        waitFor { loaded(fragment) }
        val rows = feed(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.content_recyclerview)

        val goodsTitle = rows.indexOfFirst { it is HomeTitleInfo && it.title == "甄选优品" }
        // The goods title keeps its more_layout hidden.
        assertEquals(View.GONE, rowAt(list, goodsTitle).findViewById<View>(R.id.more_layout).visibility)

        // The title with type 2 is the matches title, and the row right after it is the first
        // match.
        val matchTitle = rows.indexOfFirst { it is HomeTitleInfo && it.type == 2 }
        val first = rows[matchTitle + 1] as MatchInfoData.ResultBean
        rowAt(list, matchTitle).findViewById<View>(R.id.more_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.sportydy.function.shopping.activity.MallClassifyActivity", intent.component?.className)
        // The category screen gets the first match's categoryId as CategoryId and the match's own
        // id as ItemCategoryId.
        assertEquals(first.categoryId, intent.getStringExtra("CategoryId"))
        assertEquals(first.id, intent.getStringExtra("ItemCategoryId"))
        assertTrue(first.goodsList.isNotEmpty())
    }
}
