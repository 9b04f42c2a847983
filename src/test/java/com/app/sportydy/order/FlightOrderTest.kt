/*
 * Runs the flight side of My Orders under Robolectric. Orders are created and paid through
 * Stand.call and Stand.pay, and screens are started with the same intent extras the app uses.
 * Helpers build a one-way order, read an order back through getFlightOrderDetail, open the list at
 * showPosition 6 or a detail by orderId, and lay out or tap views. The cases cover the list tabs
 * with cancel and delete, paging by ten, a free refund, and a date change whose fee is then paid
 * from the wallet.
 */
package com.app.sportydy.order

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.function.order.activity.ApplyRefundActivity
import com.app.sportydy.function.order.activity.ChangeFlightActivity
import com.app.sportydy.function.order.activity.ConfirmChangeActivity
import com.app.sportydy.function.order.activity.FlightChangeDetailActivity
import com.app.sportydy.function.order.activity.FlightOrderDetailsActivity
import com.app.sportydy.function.order.activity.FlightReFundDetailActivity
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.order.fragment.FlightOrderFragment
import com.app.sportydy.function.order.bean.FlightOrderDetailsData
import com.app.sportydy.function.order.dailog.SelectReasonDialog
import com.app.sportydy.function.ticket.bean.PassengerListBean
import com.app.sportydy.payment.SelectPayModeDialog
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Calendar

/** My orders, flight side: the screens as 我 -> 机票 opens them, against the stand-in. */
class FlightOrderTest : AppTest() {

    /** A one-way 北京→上海 order on CA1501 (daily) two days ahead in [seat]; issued at once when [paid]. Its outOrderNo. */
    private fun flightOrder(seat: String = "Y", paid: Boolean = true): String {
        // Reuses the first passenger stored for the account and adds one only when the list is
        // empty, so repeated calls in one test book the same person.
        val known = Stand.call("GET", "api/ticket/flight/passenger/list")["result"].asJsonArray
        val passengerId = if (known.size() > 0) known[0].asJsonObject["passengerId"].asString
        else Stand.call("POST", "api/ticket/flight/passenger/add", mapOf("name" to "李四", "identityType" to 1,
            "identityNo" to "110101199001011234", "phoneNum" to "13900000111"))["result"].asString
        // Route, phone, passenger and seat go into one create request. The flight date is two days
        // from today, so the change test's pick of three days ahead is the following day.
        val r = Stand.call("POST", "api/ticket/flight/order/create", mapOf("routeType" to "OW", "phone" to "13900000111",
            "passengerIds" to passengerId, "fromSeat" to mapOf("flightNo" to "CA1501",
                "flightTime" to LocalDate.now().plusDays(2).toString(), "seatCode" to seat)))
        check(r["success"].asBoolean) { r.toString() }
        val order = r["result"].asJsonObject
        // Payment uses mergeOutOrderNo, while the value returned is the segment's own outOrderNo,
        // which is the number the list and the detail show.
        if (paid) Stand.pay("airplane", order["mergeOutOrderNo"].asString)
        return order["fromSegment"].asJsonObject["outOrderNo"].asString
    }

    /** The order as the stand-in now has it, or null once it is gone. */
    private fun order(no: String): FlightOrderDetailsData.ResultBean? =
        api().getFlightOrderDetail(no).blockingFirst().let { if (it.isSuccess) it.result else null }

    /** MyOrderActivity as the Me tab's 机票 button starts it. */
    private fun myFlightOrders() = Robolectric.buildActivity(MyOrderActivity::class.java,
        Intent(context, MyOrderActivity::class.java).putExtra("showPosition", 6)).setup().get()

    /** The detail as a tap on the order's list row starts it. */
    private fun detailOf(no: String) = Robolectric.buildActivity(FlightOrderDetailsActivity::class.java,
        Intent(context, FlightOrderDetailsActivity::class.java).putExtra("orderId", no)).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The list row holding [view], tapped. */
    private fun tapRow(view: View) {
        // Walks up from the given view through its parents until one has a click listener, then
        // clicks that one; the !! throws if no parent has one.
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun layout(a: Activity) {
        // Measures the whole window at a fixed 1080 by 4000 pixels, so the RecyclerView creates
        // view holders before rows are looked up by position.
        a.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        a.window.decorView.layout(0, 0, 1080, 4000)
        waitFor { true }
    }

    @Test
    fun flightListActionsAndDetail() {
        login("13800000401")
        val issued = flightOrder()
        val unpaid = flightOrder(paid = false)
        val list = myFlightOrders()
        // showPosition 6 must select the segment tab at index 6.
        assertEquals(6, list.findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab)
        val tabs = list.window.decorView.shown<SlidingTabLayout>().first()
        // The five flight status tab titles are read back, in order, from the first shown
        // SlidingTabLayout.
        assertEquals(listOf("全部", "待付款", "处理中", "已出票", "退/改签"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        // Waits until exactly one unpaid row and one issued row are shown, one for each order
        // created above.
        waitFor { list.texts("去支付").size == 1 && list.texts("出票成功").size == 1 }
        // the issued order's 退改签 opens its detail, which offers 改签 and 退票
        list.texts("退改签")[0].performClick()
        val detail = follow(list, FlightOrderDetailsActivity::class.java)
        // The detail opened by 退改签 must belong to the issued order.
        waitFor { text(detail, R.id.tv_order_number) == issued }
        assertEquals("出票成功", text(detail, R.id.tv_order_status))
        assertTrue(listOf("删除订单", "改签", "退票").all { detail.texts(it).isNotEmpty() })
        // cancel the unpaid order from the list: it closes at the stand-in and the row says so
        list.texts("取消订单")[0].performClick()
        confirmDialog()
        // Both sides must agree: the server's orderStatus must reach 31, and the list must show a
        // 已关闭 row.
        waitFor { order(unpaid)!!.orderStatus == 31 && list.texts("已关闭").isNotEmpty() }
        // its detail deletes it
        tapRow(list.texts("已关闭")[0])
        val closed = follow(list, FlightOrderDetailsActivity::class.java)
        waitFor { text(closed, R.id.tv_order_status) == "已关闭" }
        // The closed row's detail must carry the cancelled order's number, not the issued one.
        assertEquals(unpaid, text(closed, R.id.tv_order_number))
        closed.texts("删除订单")[0].performClick()
        confirmDialog()
        waitFor { closed.isFinishing }
        // order returns null once getFlightOrderDetail stops succeeding, and that is how the
        // deletion is checked.
        assertEquals(null, order(unpaid))
        // Back on the list, the closed row must go away while the issued order stays.
        waitFor { list.texts("已关闭").isEmpty() && list.texts("出票成功").size == 1 }
    }

    private fun loadMoreOn(l: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(l)

    @Test
    fun flightListPagesByTen() {
        login("13800000404")
        // Creates eleven unpaid orders and cancels each at once, so the list needs a second page
        // holding one order.
        repeat(11) { Stand.call("GET", "api/ticket/flight/order/cancel", mapOf("outOrderNo" to flightOrder(paid = false))) }
        val all = myFlightOrders().orderTab(FlightOrderFragment::class.java, "全部")
        val adapter = all.adapter
        // The first page holds ten rows.
        waitFor { adapter.data.size == 10 }
        val refresh = all.requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)
        assertTrue(loadMoreOn(refresh))
        refresh.autoLoadMore()
        waitFor { adapter.data.size == 11 }
        assertFalse(loadMoreOn(refresh)) // a short page ends the list
        // All eleven outOrderNo values are distinct, so the second page added new orders rather
        // than repeating the first page.
        assertEquals(11, adapter.data.map { it.outOrderNo }.toSet().size)
    }

    @Test
    fun refundForIllnessIsFreeAndShowsItsRecord() {
        login("13800000402")
        val no = flightOrder()
        // The paid amount is read before the refund, so both refund screens can be compared
        // against it.
        val paid = order(no)!!.payAmount
        val detail = detailOf(no)
        waitFor { detail.texts("退票").isNotEmpty() }
        detail.texts("退票")[0].performClick()
        val apply = follow(detail, ApplyRefundActivity::class.java)
        assertEquals("¥$paid", text(apply, R.id.tv_order_amount))
        apply.findViewById<View>(R.id.select_reason_layout).performClick()
        val reasons = ShadowDialog.getLatestDialog() as SelectReasonDialog
        // The second reason option is picked here; together with the ¥0 charge checked below, this
        // is the free refund the test is named for.
        reasons.findViewById<View>(R.id.select_layout_2).performClick()
        reasons.findViewById<View>(R.id.tv_sure).performClick()
        // Choosing that reason reveals the image_layout block.
        assertEquals(View.VISIBLE, apply.findViewById<View>(R.id.image_layout).visibility)
        apply.findViewById<EditText>(R.id.et_explain_content).setText("发烧住院")
        apply.findViewById<View>(R.id.tv_sure_refund).performClick()
        waitFor { apply.isFinishing }
        // refundStatus 30 is the server state the test expects once the refund has been submitted.
        assertEquals(30, order(no)!!.refundStatus)
        // the detail reloads with the refund block
        waitFor { detail.findViewById<View>(R.id.return_layout).visibility == View.VISIBLE && text(detail, R.id.tv_refund_status) == "退票成功" }
        detail.findViewById<View>(R.id.tv_refund_detail).performClick()
        val refund = follow(detail, FlightReFundDetailActivity::class.java)
        waitFor { text(refund, R.id.tv_return_status) == "退票成功" }
        assertEquals("¥$paid", text(refund, R.id.tv_refund_amount))
        // The charge is ¥0, so the refunded amount equals the paid amount.
        assertEquals("¥0", text(refund, R.id.tv_charge_amount))
        assertTrue(text(refund, R.id.tv_refund_reason).contains("发烧住院"))
    }

    @Test
    fun changeToAnotherDayConfirmAndPayTheFee() {
        login("13800000403")
        val no = flightOrder(seat = "B") // a discount seat: changing it costs a fee
        val detail = detailOf(no)
        waitFor { detail.texts("改签").isNotEmpty() }
        detail.texts("改签")[0].performClick()
        // the date picker: one day after the booked flight
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        waitFor { detail.supportFragmentManager.findFragmentByTag("TimePicker")?.view != null }
        val picker = detail.supportFragmentManager.findFragmentByTag("TimePicker")!!.requireView()
        val months = views(picker).first { it is RecyclerView } as RecyclerView
        // Month list position 0 is taken as the current month; if the target day falls in the next
        // month, position 1 is scrolled to instead. For example, booking on the 30th puts the
        // target in the next month.
        months.scrollToPosition(if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) 0 else 1)
        // Day cells are found by their tag, which must equal CalendarDay.from of the target day.
        waitFor { views(picker).any { it.tag == CalendarDay.from(day) } }
        views(picker).first { it.tag == CalendarDay.from(day) }.performClick()
        val change = follow(detail, ChangeFlightActivity::class.java)
        waitFor { change.flightInfoAdapter.data.isNotEmpty() }
        val flight = change.flightInfoAdapter.data[0]
        // The first flight offered must be on the chosen day, three days ahead.
        assertEquals(LocalDate.now().plusDays(3).toString(), flight.flightTime)
        // Layout is needed before findViewHolderForAdapterPosition(0) can return the row to tap.
        layout(change)
        change.findViewById<RecyclerView>(R.id.content_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val confirm = follow(change, ConfirmChangeActivity::class.java)
        val fee = text(confirm, R.id.tv_all_price)
        // tv_all_price must hold a whole number above zero for the discount seat; toInt throws if
        // the text has decimals.
        assertTrue(fee.toInt() > 0)
        // a fee with cents is shown per passenger in full
        val passengers = confirm.intent.getParcelableArrayListExtra<PassengerListBean>("passengers")!!.size
        // A second ConfirmChangeActivity is built from a copy of the same intent, with only
        // changeMoney set to 50.50.
        val cents = Robolectric.buildActivity(ConfirmChangeActivity::class.java, Intent(confirm.intent).putExtra("changeMoney", BigDecimal("50.50"))).setup().get()
        // The expected total is 50.5 times the passenger count, printed without an exponent: one
        // passenger gives 50.5, two give 101.0.
        assertEquals(BigDecimal("50.5").multiply(BigDecimal(passengers)).toPlainString(), text(cents, R.id.tv_all_price))
        confirm.findViewById<View>(R.id.tv_next).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { confirm.isFinishing }
        // changeStatus is 20 after confirming and before paying; after payment it must reach 30.
        assertEquals(20, order(no)!!.changeStatus)
        // the detail reloads with the change block; its detail shows the new flight and the fee to pay
        waitFor { text(detail, R.id.tv_change_status) == "改签待支付" }
        detail.findViewById<View>(R.id.tv_change_detail).performClick()
        val changed = follow(detail, FlightChangeDetailActivity::class.java)
        waitFor { text(changed, R.id.tv_change_status) == "改签待支付" }
        // The fee is shown here as a float after the yuan sign, so a fee text of 100 appears as
        // ¥100.0.
        assertEquals("¥" + fee.toFloat(), text(changed, R.id.tv_all_change_price))
        assertEquals(flight.depTime, text(changed, R.id.tv_start_time))
        assertEquals(flight.arrTime, text(changed, R.id.tv_end_time))
        // The flight's length in minutes, worked out from the HH:mm times; for example, 08:00 to
        // 10:15 gives 135, shown as 2h15m.
        val minutes = flight.arrTime.split(":").let { it[0].toInt() * 60 + it[1].toInt() } - flight.depTime.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        assertEquals("${minutes / 60}h${minutes % 60}m", text(changed, R.id.tv_interval_time))
        // pay the fee from the wallet (the pay password was set when the ticket was paid)
        changed.findViewById<View>(R.id.tv_next).performClick()
        // Each step waits until the expected dialog is the latest one and is showing: first the
        // pay mode choice, then the bottom sheet for the password.
        waitFor { ShadowDialog.getLatestDialog() is SelectPayModeDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.balance_layout).performClick()
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing }
        // No button is pressed after this, so filling the password field alone is expected to
        // start the payment.
        ShadowDialog.getLatestDialog().findViewById<PasswordEditText>(R.id.passwordEdt).setText("123456")
        waitFor { text(changed, R.id.tv_change_status) == "改签成功" }
        // Once the fee is paid, bottom_layout with the pay button is hidden.
        assertFalse(changed.findViewById<View>(R.id.bottom_layout).isShown)
        assertEquals("李四", text(changed, R.id.tv_change_name)) // the reload did not repeat the names
        val now = order(no)!!
        assertEquals(30, now.changeStatus)
        assertEquals(flight.flightNo, now.flightNo)
        // The server's order now carries the new flight number and date.
        assertEquals(flight.flightTime, now.depDate)
    }
}
