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

    private fun main(): SportMainActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        return Robolectric.buildActivity(SportMainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
    }

    private fun tap(activity: SportMainActivity, tab: Int) {
        val bar = activity.findViewById<TabLayoutView>(R.id.tab_view)
        ((bar.getChildAt(0) as? ViewGroup)?.takeIf { it.childCount == 4 } ?: bar).getChildAt(tab).performClick()
    }

    @Test
    fun tabsSwitchAndTheCartAndMeTabsAskAGuestToLogIn() {
        val activity = main()
        val pager = activity.findViewById<NoScrollViewPager>(R.id.vp_main)
        tap(activity, 1)
        assertEquals(1, pager.currentItem)
        tap(activity, 2)
        assertEquals(1, pager.currentItem)
        assertEquals(OneClickLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        login()
        tap(activity, 3)
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndDownloadsItWithProgress() {
        val activity = main()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(activity).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        dialog.findViewById<android.view.View>(R.id.tv_update).performClick()
        val progress = dialog.findViewById<ProgressBar>(R.id.progress)
        waitFor { progress.progress == 100 }
        assertTrue(progress.progress == 100)
    }
}
