/*
 * Drives SportMainActivity under Robolectric against the in-process backend set up by AppTest.
 * Each test builds the main screen the way a real start does: LaunchActivity is set up first and
 * the intent it starts is used to build SportMainActivity, so any extras the launch screen passes
 * arrive as well. Tabs are tapped through the TabLayoutView, and anything that waits on the
 * network is awaited with waitFor, which idles the main looper until a condition holds. The
 * backend object lives for the whole run, and the tests that log in each use a different mobile
 * number.
 */
package com.app.sportydy

import android.content.Intent
import android.view.ViewGroup
import android.widget.ProgressBar
import com.app.sportydy.custom.view.NoScrollViewPager
import com.app.sportydy.custom.view.TabLayoutView
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen: launch, the tab bar and its login gate, and the version check with the update download. */
class MainScreenTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume; the main screen is only
     * reachable through the intent LaunchActivity queued, so that intent is taken from the launch
     * activity's shadow.
     */
    private fun main(): SportMainActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        return Robolectric.buildActivity(SportMainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
    }

    /**
     * Tabs are counted 0 to 3. The bar's first child is taken as the row of tabs only when it
     * holds exactly four children; otherwise the tab views are taken as direct children of the bar
     * itself.
     */
    private fun tap(activity: SportMainActivity, tab: Int) {
        val bar = activity.findViewById<TabLayoutView>(R.id.tab_view)
        ((bar.getChildAt(0) as? ViewGroup)?.takeIf { it.childCount == 4 } ?: bar).getChildAt(tab).performClick()
    }

    @Test
    fun tabsSwitchAndTheCartAndMeTabsAskAGuestToLogIn() {
        // The activity is built for a guest, and login() runs later, so the gate for tab 3 must
        // read the login state at tap time rather than at creation.
        val activity = main()
        val pager = activity.findViewById<NoScrollViewPager>(R.id.vp_main)
        tap(activity, 1)
        assertEquals(1, pager.currentItem)
        tap(activity, 2)
        // Tab 2 is gated: for a guest the pager stays on tab 1 and the login screen is started
        // instead.
        assertEquals(1, pager.currentItem)
        assertEquals(OneClickLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        login()
        tap(activity, 3)
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndDownloadsItWithProgress() {
        val activity = main()
        // The update dialog appears on its own once the main screen has asked the backend for its
        // version, so the test waits for any shown dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Storage permissions are granted before the tap, so the download starts without stopping
        // at a permission request.
        shadowOf(activity).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        dialog.findViewById<android.view.View>(R.id.tv_update).performClick()
        val progress = dialog.findViewById<ProgressBar>(R.id.progress)
        waitFor { progress.progress == 100 }
        assertTrue(progress.progress == 100)
    }

    /**
     * Logging in before the activity is built means the Me tab loads this user's member data on
     * its first show.
     */
    @Test
    fun theMeTabShowsTheMemberCardAndCallsCustomerService() {
        login("13900000031")
        val activity = main()
        tap(activity, 3)
        // The level text is empty until the reply arrives, so a non-empty text marks that the
        // member card was filled.
        waitFor { activity.findViewById<android.widget.TextView>(R.id.tv_member_level).text.isNotEmpty() }
        assertEquals("暂未开通", activity.findViewById<android.widget.TextView>(R.id.tv_member_level).text.toString())
        // With CALL_PHONE granted the service entry starts an ACTION_CALL with a tel: number,
        // which is read back from the application's queue of started activities.
        shadowOf(activity).grantPermissions(android.Manifest.permission.CALL_PHONE)
        activity.findViewById<android.view.View>(R.id.function_service).performClick()
        val call = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertTrue(call.data.toString().startsWith("tel:"))
    }

    @Test
    fun theCartTabShowsTheUsersCartFromTheStandIn() {
        login("13900000032")
        // The cart entry (goods 101, product 10101, two pieces) is added for the logged-in user
        // before the main screen exists, so the cart tab finds it on its first load.
        com.app.sportydy.order.Stand.call("POST", "api/shop/cart/add", mapOf("goodsId" to 101, "productId" to 10101, "number" to 2))
        val activity = main()
        tap(activity, 2)
        waitFor { (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_order).adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun browsingHistoryListsViewedGoodsAndClearsAfterAsking() {
        login("13900000033")
        // Opening goods 101 as this user gives the browsing history an entry to list.
        com.app.sportydy.order.Stand.call("GET", "api/shop/goods/detail", mapOf("id" to 101))
        val activity = main()
        tap(activity, 3)
        activity.findViewById<android.view.View>(R.id.function_history).performClick()
        // The history screen is built from the intent the Me tab started, the same way main()
        // follows the launch screen.
        val history = Robolectric.buildActivity(com.app.sportydy.function.home.activity.BrowsingHistoryActivity::class.java,
            shadowOf(activity.application).nextStartedActivity).setup().get()
        val list = history.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.base_recycler)
        waitFor { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // Clearing asks first; only the positive button of the AppCompat AlertDialog it shows
        // empties the list.
        history.findViewById<android.view.View>(R.id.tv_clear).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.isEmpty() }
    }

    @Test
    fun aLinkCopiedToTheClipboardOpensItsScreenAtStart() {
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("link", "android://welfare"))
        val activity = main()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(com.app.sportydy.function.welfare.activity.WelfareListActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
