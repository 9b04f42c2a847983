/*
 * Starts shop screens the way the app reaches them: a home icon, banner or link goes through
 * AppJumpUtils.appJump, and the intent it recorded on the application is then started. The tests
 * cover category tabs and the goods grid, match sign-up producing a cart line, the login redirect
 * when logged out, the brand shop from a product, and a WeChat share read back from ShareAction's
 * last share. pageIds pulls a ViewPager page's fragment and waits for its goods. The shared row()
 * lays lists out so their view holders exist before rows are read or tapped.
 */
package com.app.sportydy.shopping

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.R
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.app.sportydy.function.shopping.activity.MallClassifyActivity
import com.app.sportydy.function.shopping.activity.MatchDetailActivity
import com.app.sportydy.function.shopping.activity.OrderOperationActivity
import com.app.sportydy.function.shopping.activity.ProductDetailActivity
import com.app.sportydy.function.shopping.activity.ShopBrandActivity
import com.app.sportydy.function.shopping.fragment.ClassifyItemFragment
import com.app.sportydy.utils.SportPrefs
import com.flyco.tablayout.SlidingTabLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Category browse, match sign-up, brand shop and product share, each started as the app starts it. */
class MallJobsTest : ShopTest() {

    /** What the app asked to start last from a non-activity context (links, startProductActivity). */
    private fun startedFromApp(): Intent =
        shadowOf(context as Application).nextStartedActivity.also { assertNotNull("nothing started", it) }

    /** The ids of goods page [index] of a pager of ClassifyItemFragments shows, once loaded. */
    private fun pageIds(pager: ViewPager, index: Int): List<Int> {
        // instantiateItem gets this index's fragment from the adapter even if the pager has not
        // shown it; the cast fails if the page holds another fragment type.
        val page = pager.adapter!!.instantiateItem(pager, index) as ClassifyItemFragment
        // Both the view and non-empty goods are required, so a page without goods never satisfies
        // the wait.
        waitFor { page.view != null && page.getAdapter().data.isNotEmpty() }
        // The ids are strings (they are compared with a string extra below), parsed with toInt; a
        // non-numeric id would throw.
        return page.getAdapter().data.map { it.id.toInt() }
    }

    /**
     * Reads every tab title, from 0 up to but not including tabCount, in order.
     */
    private fun titles(tabs: SlidingTabLayout) = (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() }

    /**
     * Native graphics lets text layout measure real glyphs, which the ellipsis and width checks
     * below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun categoryIconOpensBannerTabsAndGoodsGrid() {
        // result.first holds the icon list; first{} throws when no icon carries that name.
        val icon = api().getHomeConfig().blockingFirst().result.first.first { it.name == "购物" }
        // appJump only records the start on the application shadow; startedFromApp() then takes
        // that intent with the extras the jump built.
        AppJumpUtils.getInstance().appJump(context, JumpBean().apply { id = icon.id; name = icon.name; forward = icon.forward })
        val a = start(MallClassifyActivity::class.java, startedFromApp()).get()
        val tabs = a.findViewById<SlidingTabLayout>(R.id.tab_shop)
        waitFor { tabs.tabCount > 0 }
        assertEquals(listOf("推荐", "运动装备", "运动服饰", "会员服务"), titles(tabs))
        assertReadableOnWhite(*(0 until tabs.tabCount).map { tabs.getTitleView(it).currentTextColor }.toIntArray())
        // each title reads in full, within the strip, at the default screen size
        waitFor { !tabs.isLayoutRequested }
        (0 until tabs.tabCount).map { tabs.getTitleView(it) }.forEach {
            // An ellipsis count of 0 on the first line means the title is not truncated.
            assertEquals(it.text.toString(), 0, it.layout.getEllipsisCount(0))
            // Each title's parent is its tab; its right edge must not pass the strip's width.
            assertTrue(it.text.toString(), (it.parent as View).right <= tabs.width)
        }
        val banner = a.findViewById<Banner>(R.id.home_banner)
        waitFor { banner.visibility == View.VISIBLE && banner.adapter!!.itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val bannerItems = (banner.adapter as com.chad.library.adapter.base.BaseQuickAdapter<BannerInfoData.ResultBean, *>).data
        assertEquals("跑鞋热卖", bannerItems.single().name)

        val pager = a.findViewById<ViewPager>(R.id.pager_shop)
        // Sorted because the server's order is not under test; the recommended page lists seven
        // goods and leaves out 107.
        assertEquals(listOf(101, 102, 103, 104, 105, 106, 108), pageIds(pager, 0).sorted())
        // Selecting the tab follows the user's path, though pageIds would create page 2 either
        // way.
        tabs.currentTab = 2
        assertEquals(listOf(102), pageIds(pager, 2))

        // A card of the grid opens its product.
        val first = pager.adapter!!.instantiateItem(pager, 0) as ClassifyItemFragment
        // requireView is safe to rely on here because pageIds already waited for page 0's view.
        val list = first.requireView().findViewById<RecyclerView>(R.id.base_recycler)
        val card = row(list, 0)
        assertEquals(first.getAdapter().data[0].name, card.findViewById<TextView>(R.id.tv_title).text.toString())
        card.performClick()
        // Tapping the first card must start the product page with its id as the "id" extra.
        assertEquals(first.getAdapter().data[0].id,
            startedIntent(a, ProductDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun matchShowsItsSectionsAndSignUpMakesAnOrderLine() {
        // Sign-up needs a logged-in user; the logged-out case is the test further down.
        login("13800000102")
        // Picks the home banner whose link points to match 107; first{} throws when none does.
        val banner = api().getHomeBanners(1).blockingFirst().result.first { it.link == "android://match/107" }
        AppJumpUtils.getInstance().appJump(context, JumpBean().apply { id = banner.id; name = banner.name; forward = banner.link })
        val a = start(MatchDetailActivity::class.java, startedFromApp()).get()
        // A non-null detailBean is the sign that the match detail has loaded.
        waitFor { a.detailBean != null }
        assertEquals("2", a.matchStatus)
        val list = a.findViewById<RecyclerView>(R.id.recycler_detail)
        val texts = (0 until list.adapter!!.itemCount).map { i ->
            val v = row(list, i)
            // Each row's text is its tv_title, else its tv_good_name, else null for rows with
            // neither.
            v.findViewById<TextView>(R.id.tv_title)?.text?.toString() ?: v.findViewById<TextView>(R.id.tv_good_name)?.text?.toString()
        }
        assertEquals("城市半程马拉松", texts[0])
        assertEquals(listOf("赛事项目", "赛事信息", "比赛地点", "起跑时间", "参赛要求", "赛事介绍"),
            texts.filter { it in setOf("赛事项目", "赛事信息", "赛事介绍", "比赛地点", "起跑时间", "参赛要求") })
        // The server gives a start date ten days before today, and only the first 10 characters
        // are compared, the ISO yyyy-MM-dd date that LocalDate.toString gives.
        assertEquals(java.time.LocalDate.now().minusDays(10).toString(),
            row(list, 1).findViewById<TextView>(R.id.tv_start_time).text.toString().take(10))

        // Row 3 holds the entry items, three of them.
        val items = row(list, 3).findViewById<android.widget.LinearLayout>(R.id.items_layout)
        assertEquals(3, items.childCount)
        // The 10 km item is found by its name rather than its position.
        val tenK = (0 until items.childCount).map { items.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_match_name).text.toString() == "10公里" }
        tenK.findViewById<View>(R.id.tv_select).performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        // Signing up hands the order screen a "cartid" extra, which is then checked out on the
        // server.
        val cartId = startedIntent(a, OrderOperationActivity::class.java).getStringExtra("cartid")!!
        val line = api().checkoutCart(mapOf("cartId" to cartId)).blockingFirst().data!!.brandCartgoods!!
            .flatMap { it.cartList!! }.single()
        assertEquals(10702, line.productId)
    }

    @Test
    fun categoryLinkWithASubCategoryOpensItsTab() {
        // Only forward is set, with the category name and sub-category id carried in the link's
        // query.
        AppJumpUtils.getInstance().appJump(context, JumpBean().apply { forward = "android://category/1004?name=购物&itemCategoryId=1006" })
        val a = start(MallClassifyActivity::class.java, startedFromApp()).get()
        val tabs = a.findViewById<SlidingTabLayout>(R.id.tab_shop)
        waitFor { tabs.tabCount > 0 }
        assertEquals("购物", a.findViewById<TextView>(R.id.tv_title).text.toString())
        // The tab matching itemCategoryId must already be selected when the screen opens.
        assertEquals("运动服饰", tabs.getTitleView(tabs.currentTab).text.toString())
        // That page holds only goods 102, the same as the sports clothing tab in the first test.
        assertEquals(listOf(102), pageIds(a.findViewById(R.id.pager_shop), tabs.currentTab))
    }

    @Test
    fun signUpWhileLoggedOutOpensTheLoginInstead() {
        // Started straight with the match id and no login, so signing up must lead to the login
        // screen.
        val a = start(MatchDetailActivity::class.java, Intent().putExtra("id", "107")).get()
        waitFor { a.detailBean != null }
        val items = row(a.findViewById(R.id.recycler_detail), 3).findViewById<android.widget.LinearLayout>(R.id.items_layout)
        items.getChildAt(0).findViewById<View>(R.id.tv_select).performClick()
        // The result is unused; the class check inside startedIntent is the assertion.
        startedIntent(a, com.app.sportydy.function.login.activity.OneClickLoginActivity::class.java)
    }

    @Test
    fun brandLinkOfAProductOpensTheBrandShopByTab() {
        val product = start(ProductDetailActivity::class.java, Intent().putExtra("id", "101")).get()
        waitFor { product.productBean != null }
        product.findViewById<View>(R.id.bt_goto_shop).performClick()
        // Follows the intent the product page started and checks that it targets the brand shop.
        val a = follow(product, ShopBrandActivity::class.java).get()
        // The brand name fills after a load, so an empty name means still loading.
        waitFor { a.findViewById<TextView>(R.id.tv_brand_name).text.isNotEmpty() }
        assertEquals("动域体育", a.findViewById<TextView>(R.id.tv_brand_name).text.toString())
        val tabs = a.findViewById<SlidingTabLayout>(R.id.tab_brand)
        assertEquals(listOf("全部", "新品", "好物"), titles(tabs))
        assertReadableOnWhite(*(0 until tabs.tabCount).map { tabs.getTitleView(it).currentTextColor }.toIntArray())
        val pager = a.findViewById<ViewPager>(R.id.pager_brand)
        // The all tab lists four goods; the next two tabs list a subset of them.
        assertEquals(listOf(101, 102, 105, 108), pageIds(pager, 0).sorted())
        tabs.currentTab = 1
        assertEquals(listOf(102), pageIds(pager, 1))
        tabs.currentTab = 2
        assertEquals(listOf(101, 102, 105), pageIds(pager, 2).sorted())
    }

    @Test
    fun shareHandsTheProductLinkToTheShareService() {
        login("13800000108")
        // Clearing first makes getLastShare reflect only this test's share.
        ShareAction.clearLastShare()
        val a = start(ProductDetailActivity::class.java, Intent().putExtra("id", "101")).get()
        waitFor { a.productBean != null }
        a.findViewById<View>(R.id.iv_share).performClick()
        // The latest dialog is taken to be the share panel; wx_layout picks WeChat.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wx_layout).performClick()
        val share = ShareAction.getLastShare()!!
        // Unlike elsewhere, the id is not cast; it goes into the URL as stored.
        val uid = SportPrefs.getInstance()["USER_ID", 0]
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform)
        // The link is the server's base URL plus productDetails, with id, cli=android and the user
        // id.
        assertEquals(server.baseUrl() + "productDetails?id=101&cli=android&uid=$uid", share.media.url)
        assertEquals("轻量缓震跑步鞋", share.media.title)
        assertEquals(a.productBean!!.data!!.info!!.brief, share.media.description)
        // Fetching the link from the server shows that the page exists and names the product.
        val page = java.net.URL(share.media.url).readText()
        assertTrue(page, page.contains("轻量缓震跑步鞋"))
    }
}
