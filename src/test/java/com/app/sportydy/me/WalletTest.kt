/*
 * Checks the balance on MyWalletActivity and the bill list in BillDetailsActivity against data
 * written straight into server.store. bills reads the adapter's data. loadMoreOn reads
 * SmartRefreshLayout's private mEnableLoadMore flag by reflection, and paging is judged by that
 * flag. The first case seeds 27 expense bills and one refund, then walks the expense tab through a
 * full page and one load-more, and the income tab to its single row. The second case shows that an
 * empty refresh turns load-more off.
 */
package com.app.sportydy.me

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.BillDetailsActivity
import com.app.sportydy.function.home.activity.MyWalletActivity
import com.app.sportydy.function.home.adapter.BillDetailsAdapter
import com.app.sportydy.utils.SportPrefs
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 5: the wallet shows the balance; the bills are split into expense and income and paged. */
class WalletTest : AppTest() {

    private fun bills(activity: BillDetailsActivity) =
        (activity.findViewById<RecyclerView>(R.id.base_recycler).adapter as BillDetailsAdapter).data

    /**
     * The flag is a private field of SmartRefreshLayout, so it is read by reflection after each
     * page to see whether further loading is still allowed.
     */
    private fun loadMoreOn(refresh: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(refresh)

    @Test
    fun balanceAndBillsSplitAndPaged() {
        login("13900000051")
        val uid = SportPrefs.getInstance()["USER_ID", 0] as Int
        // Creates 27 bills of flow type 2 with amounts 10.0 to 36.0 and numbers S0 to S26; 27 is
        // more than one page of 25, so the expense tab needs a second page.
        repeat(27) { server.store.addBill(uid, 2, 10.0 + it, "商城订单", "shop", "S$it") }
        // A refund of 5.0 against S0 becomes the only income row.
        server.store.refund(uid, 5.0, "商城退款", "shop", "S0")

        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        val amount = wallet.findViewById<TextView>(R.id.tv_my_amount)
        waitFor { amount.text.toString() == "10005.0" }
        wallet.findViewById<TextView>(R.id.tv_bill).performClick()
        val started = shadowOf(wallet).nextStartedActivity
        assertEquals(BillDetailsActivity::class.java.name, started.component!!.className)

        // The activity is built with the intent the wallet itself started, so the screen is tested
        // as the wallet opens it.
        val activity = Robolectric.buildActivity(BillDetailsActivity::class.java, started).setup().get()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.base_refresh)
        // expense tab first: a full page of 25, then the rest on load more
        waitFor { bills(activity).size == 25 }
        assertTrue(bills(activity).all { it.flowType == 2 })
        // A full page of 25 leaves load-more on; the second page brings only 2 bills, which turns
        // it off.
        assertTrue(loadMoreOn(refresh))
        activity.onLoadMore(refresh)
        waitFor { bills(activity).size == 27 }
        assertFalse(loadMoreOn(refresh))

        // Tab index 1 switches the list to income, which must hold only the refund, with flow type
        // 3.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { bills(activity).size == 1 }
        assertEquals(3, bills(activity)[0].flowType)
        activity.findViewById<RecyclerView>(R.id.base_recycler).apply { measure(0, 0); layout(0, 0, 480, 800) }
        val row = activity.findViewById<RecyclerView>(R.id.base_recycler).getChildAt(0)
        assertEquals("退款", row.findViewById<TextView>(R.id.tv_balance_type).text.toString())
        // The refund amount shows with a plus sign, a yuan sign and two decimals: 5.0 becomes
        // +¥5.00.
        assertEquals("+¥5.00", row.findViewById<TextView>(R.id.tv_balance_num).text.toString())
    }

    @Test
    fun anEmptyPageTurnsLoadMoreOff() {
        login("13900000052")
        val activity = Robolectric.buildActivity(BillDetailsActivity::class.java).setup().get()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.base_refresh)
        // Load-more is switched on by hand first, so that only the empty refresh result can turn
        // it off again.
        refresh.setEnableLoadMore(true)
        activity.onRefresh(refresh)
        waitFor { !loadMoreOn(refresh) }
        assertTrue(bills(activity).isEmpty())
    }
}
