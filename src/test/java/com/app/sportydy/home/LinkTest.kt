package com.app.sportydy.home

import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.function.home.activity.CommonlyH5Activity
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.app.sportydy.function.login.activity.PhoneNumberLoginActivity
import com.app.sportydy.function.news.activity.NewsH5Activity
import com.app.sportydy.utils.newIntentBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LinkTest : AppTest() {

    /**
     * Returns the next started activity, or null when the jump started none. Robolectric removes
     * it from the queue, so each jump is checked on its own intent.
     */
    private fun jump(forward: String, id: String? = null, name: String? = null): Intent? {
        AppJumpUtils.getInstance().appJump(context, JumpBean().apply {
            this.id = id
            this.name = name
            this.forward = forward
        })
        return shadowOf(context as android.app.Application).nextStartedActivity
    }

    @Test
    fun bannerAndIconLinksOfTheStandInOpenTheirScreens() {
        // blockingFirst waits for the first answer on this thread, so the link checked is one the
        // server really serves.
        val banners = api().getHomeBanners(1).blockingFirst().result
        val match = banners.first { it.link.startsWith("android://match/") }
        val intent = jump(match.link, match.id, match.name)!!
        assertEquals("com.app.sportydy.function.shopping.activity.MatchDetailActivity", intent.component?.className)
        assertEquals(match.link.substringAfterLast('/'), intent.getStringExtra("id"))

        // result.first[0] is the first category entry of the home config. Its forward link must
        // open the classify screen with the name and CategoryId below.
        val category = api().getHomeConfig().blockingFirst().result.first[0]
        val classify = jump(category.forward, category.id, category.name)!!
        assertEquals("com.app.sportydy.function.shopping.activity.MallClassifyActivity", classify.component?.className)
        assertEquals("体育", classify.getStringExtra("name"))
        assertEquals("1000", classify.getStringExtra("CategoryId"))
    }

    @Test
    fun eachCatalogGoesToItsScreen() {
        // Catalogs take their id from the path (hotel, topic, product) or from the bean's id
        // (ticket).
        assertEquals("2", jump("android://hotel/2")!!.getStringExtra("id"))
        assertEquals("5", jump("android://ticket", id = "5")!!.getStringExtra("id"))
        assertEquals("com.app.sportydy.function.welfare.activity.WelfareListActivity",
            jump("android://welfare")!!.component?.className)
        val topic = jump("android://topic/3")!!
        assertEquals("com.app.sportydy.function.welfare.activity.SpecialDetailActivity", topic.component?.className)
        // topic passes its id as an Int extra, unlike the String ids of the other catalogs.
        assertEquals(3, topic.getIntExtra("id", 0))
        assertEquals("101", jump("android://product/101")!!.getStringExtra("id"))
    }

    @Test
    fun webLinksOpenInTheAppAndOtherTextIsIgnored() {
        // A web link opens CommonlyH5Activity with the url unchanged, query included, and with the
        // bean's name as the title.
        val web = jump("https://m.example.com/page?a=1", name = "活动")!!
        assertEquals(CommonlyH5Activity::class.java.name, web.component?.className)
        assertEquals("https://m.example.com/page?a=1", web.getStringExtra("url"))
        assertEquals("活动", web.getStringExtra("title"))

        // None of these start anything: plain text, an unknown catalog, a non-numeric topic id,
        // hotel without an id, and flight.
        assertNull(jump("今天天气不错"))
        assertNull(jump("android://unknown/1"))
        assertNull(jump("android://topic/abc"))
        assertNull(jump("android://hotel"))
        assertNull(jump("android://flight"))
    }

    @Test
    fun agreementFromTheLoginScreenShowsTheStandInsPage() {
        val login = Robolectric.buildActivity(PhoneNumberLoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tv_agreement).performClick()
        // The click only records an intent; the page is then built from that intent to see what it
        // loads.
        val started = shadowOf(login).nextStartedActivity

        val page = Robolectric.buildActivity(CommonlyH5Activity::class.java, started).setup().get()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text.toString())
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The loaded url is UrlConfig.webUrl with /agreement appended, and the server must answer
        // it with 200.
        assertEquals(UrlConfig.webUrl + "/agreement", url)
        assertEquals(200, (java.net.URL(url).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    @Test
    fun newsItemOpensItsPageAndShares() {
        // Takes the first news item of category 1, page 1, ten per page.
        val item = api().getTopicInfoList("1", 1, 10).blockingFirst().data[0]
        // The intent carries the url plus the whole item as the parcelable dataBean, and the page
        // reads its title from that item.
        val intent = newIntentBuilder(context, NewsH5Activity::class.java)
            .putExtra("url", item.detailUrl).putExtra("dataBean", item).getIntent()

        val page = Robolectric.buildActivity(NewsH5Activity::class.java, intent).setup().get()
        assertEquals(item.title, page.findViewById<TextView>(R.id.tv_news_title).text.toString())
        assertEquals(item.detailUrl, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        page.findViewById<ImageView>(R.id.iv_share).performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT. Its text is the title, a newline,
        // then the url.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(item.title + "\n" + item.detailUrl, send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
