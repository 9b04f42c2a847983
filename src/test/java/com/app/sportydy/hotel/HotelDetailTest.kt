/*
 * Opens the hotel detail screen from the intent that newIntentBuilder starts from a bare caller
 * activity. It then checks that the pager has two pages and fills the policy page, and that
 * switching to the second page fills the facility list.
 */
package com.app.sportydy.hotel

import android.content.Intent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.hotel.activity.HotelDetailActivity
import com.app.sportydy.utils.newIntentBuilder
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The policy and facility tabs, opened as the hotel screen's "tv_detail" opens them. */
class HotelDetailTest : AppTest() {

    @Test
    fun policyAndFacilityTabsOfOneHotel() {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // start() launches from caller, so the intent waits in caller's shadow queue and is read
        // back on the next line.
        newIntentBuilder(caller, HotelDetailActivity::class.java).apply { putExtra("hotel_id", "1001") }.start()
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val d = Robolectric.buildActivity(HotelDetailActivity::class.java, intent).setup().get()
        val pager = d.findViewById<ViewPager>(R.id.pager_hotel)
        waitFor { pager.adapter?.count == 2 && d.findViewById<TextView?>(R.id.check_in_out)?.text?.isNotEmpty() == true }
        pager.currentItem = 1
        waitFor { d.findViewById<TextView?>(R.id.facility_list)?.text?.isNotEmpty() == true }
    }
}
