/*
 * Exercises the travellers list inside InformationActivity. Two passengers are added through the
 * API, then the test waits for InfoTravelerListFragment's TravelerItemAdapter to hold both. The
 * add button must start EditBoarderInfoActivity with type 1, and a row tap must start it with type
 * 2 and the tapped passenger. A confirmed long press must remove a passenger from both the list
 * and the server. Posting a TravelEvent on the default EventBus must make the list reload.
 */
package com.app.sportydy.me

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.InformationActivity
import com.app.sportydy.function.home.adapter.TravelerItemAdapter
import com.app.sportydy.function.home.bean.TravelEvent
import com.app.sportydy.function.home.fragment.InfoTravelerListFragment
import com.app.sportydy.function.ticket.activity.EditBoarderInfoActivity
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 7: the travellers tab lists, opens the editor to add or edit, deletes on long press and reloads on TravelEvent. */
class TravellersTest : AppTest() {

    /**
     * Adds a passenger straight through the API for the logged-in user, and fails the test unless
     * the call reports success.
     */
    private fun add(name: String, idNo: String) =
        assertEquals(true, api().addPassenger(mapOf("name" to name, "identityType" to 1, "identityNo" to idNo,
            "phoneNum" to "13900000071")).blockingFirst().isSuccess)

    @Test
    fun listAddEditDeleteAndReload() {
        login("13900000071")
        add("张三", "110101199001011234")
        add("李四", "110101199202023456")
        val activity = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<InfoTravelerListFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list_travel)
        val adapter = list.adapter as TravelerItemAdapter
        waitFor { adapter.data.size == 2 }
        // The RecyclerView has to be measured and laid out first; otherwise
        // findViewHolderForAdapterPosition has no rows to return for the clicks below.
        list.measure(0, 0); list.layout(0, 0, 480, 800)

        fragment.requireView().findViewById<android.view.View>(R.id.add_layout).performClick()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(EditBoarderInfoActivity::class.java.name, started.component!!.className)
        // Type 1 marks adding; the row tap below expects type 2, with the tapped item in the
        // dataBean extra.
        assertEquals(1, started.getIntExtra("type", 0))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(2, started.getIntExtra("type", 0))
        assertEquals(adapter.data[1].passengerId, started.getParcelableExtra<BoarderInfoData.ResultBean>("dataBean")!!.passengerId)

        // long press asks, then deletes at the stand-in
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { adapter.data.size == 1 }
        // getPassengerList(0) is checked too, so the deletion must happen on the server and not
        // only in the adapter.
        assertEquals(1, api().getPassengerList(0).blockingFirst().result.size)

        // the editor saves and posts its event: the list reloads
        add("王五", "110101199303034567")
        // The passenger added just above shows up only after this event; waiting for two rows
        // proves that the fragment reloads on TravelEvent.
        EventBus.getDefault().post(TravelEvent())
        waitFor { adapter.data.size == 2 }
    }
}
