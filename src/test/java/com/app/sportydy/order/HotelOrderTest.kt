/*
 * Covers the hotel side of My Orders. Bookings are made through Stand.call with the fields the
 * fill-in screen sends, paid through Stand.pay when needed, and read back as raw JSON. The list
 * opens at showPosition 5 and a detail opens by order_id. Status codes 20, 30 and 50 read from the
 * server's order show what each screen did. The cases cover an unpaid order's list and detail with
 * pay, cancel and delete, paging by thirty, a refund with a reason, and booking again.
 */
package com.app.sportydy.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.hotel.activity.HotelInfoActivity
import com.app.sportydy.function.hotel.activity.HotelPayActivity
import com.app.sportydy.function.hotel.bean.PayRoomData
import com.app.sportydy.function.order.activity.HotelOrderDetailsActivity
import com.app.sportydy.function.order.activity.HotelRefundDetailActivity
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.order.fragment.HotelOrderFragment
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** My orders, hotel side: 我 -> 酒店 orders -> list -> detail and its actions, against the stand-in. */
class HotelOrderTest : AppTest() {

    /** A booking of one room of hotel 1001 (room 100101, free cancellation), as the fill-in screen sends it. */
    private fun booking(paid: Boolean = false, inDays: Long = 3): String {
        // Check-in is inDays from today and checkout one day later, so each booking is a single
        // night.
        val inDay = LocalDate.now().plusDays(inDays)
        val r = Stand.call("POST", "api/ticket/hotel/booking/confirm", mapOf("hotelId" to "1001", "roomTypeId" to "100101",
            "ratePlanID" to "RP100101", "checkInDate" to inDay.toString(), "checkOutDate" to inDay.plusDays(1).toString(),
            "numOfRooms" to 1, "contact" to mapOf("name" to "张三", "phone" to "13800000301"),
            "guestList" to listOf(mapOf("adultCount" to 1, "childCount" to 0, "roomNum" to 1))))
        check(r["success"].asBoolean) { r.toString() }
        // The same orderNo is used for paying and is also returned.
        val orderNo = r["result"].asJsonObject["orderNo"].asString
        if (paid) Stand.pay("hotel", orderNo)
        return orderNo
    }

    /** The order as the stand-in now has it, or null once deleted. */
    private fun order(orderNo: String): JsonObject? {
        val r = Stand.call("GET", "api/ticket/hotel/booking/details", mapOf("orderNo" to orderNo))
        // A failed lookup is treated as a deleted order and yields null.
        return if (r["success"].asBoolean) r["result"].asJsonObject else null
    }

    /** MyOrderActivity as the Me tab's 酒店 button starts it (showPosition 5). */
    private fun myHotelOrders() = Robolectric.buildActivity(MyOrderActivity::class.java,
        Intent(context, MyOrderActivity::class.java).putExtra("showPosition", 5)).setup().get()

    /** The first row of the first shown list that has rows, tapped as a user does. */
    private fun MyOrderActivity.tapRow() {
        // Picks the first shown RecyclerView with at least one item, skipping empty lists; the !!
        // fails if row 0 has no view holder yet.
        window.decorView.shown<RecyclerView>().first { (it.adapter?.itemCount ?: 0) > 0 }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    private fun detail(orderNo: String) = Robolectric.buildActivity(HotelOrderDetailsActivity::class.java,
        Intent(context, HotelOrderDetailsActivity::class.java).putExtra("order_id", orderNo)).setup().get()

    @Test
    fun listDetailThenCancelAndDeleteFromTheList() {
        login("13800000301")
        val orderNo = booking()
        val list = myHotelOrders()
        waitFor { list.texts("北京长安大饭店").isNotEmpty() }
        assertTrue(list.texts("去支付").isNotEmpty() && list.texts("取消订单").isNotEmpty())
        list.tapRow()
        val d = follow(list, HotelOrderDetailsActivity::class.java)
        waitFor { d.findViewById<TextView>(R.id.tv_order_number).text.toString() == orderNo }
        assertEquals("待付款", d.findViewById<TextView>(R.id.tv_order_status).text.toString())
        assertEquals("张三", d.findViewById<TextView>(R.id.tv_travel_name).text.toString())
        // An unpaid order's time field shows a countdown starting with 剩余.
        waitFor { d.findViewById<TextView>(R.id.tv_order_time).text.startsWith("剩余") }
        // 去支付 in the list hands this order to the pay screen
        list.texts("去支付")[0].performClick()
        val pay = shadowOf(list).nextStartedActivity
        assertEquals(HotelPayActivity::class.java.name, pay.component!!.className)
        // The pay screen receives the order as the PayRoomData extra named data.
        assertEquals(orderNo, pay.getParcelableExtra<PayRoomData>("data")!!.orderNo)
        // cancel the unpaid order from the list, then delete it
        list.texts("取消订单")[0].performClick()
        confirmDialog()
        // Status 50 follows the cancel, and the list must then offer 删除订单.
        waitFor { order(orderNo)!!["status"].asInt == 50 && list.texts("删除订单").isNotEmpty() }
        list.texts("删除订单")[0].performClick()
        confirmDialog()
        waitFor { order(orderNo) == null }
    }

    @Test
    fun listPagesByThirty() {
        login("13800000304")
        // Makes 31 bookings on days 41 to 71 ahead, one night each; 31 is one more than a page of
        // 30, so the second page holds one order.
        val orders = (1..31).map { booking(inDays = 40L + it) }.toSet() // a night each, so the rooms last
        val all = myHotelOrders().orderTab(HotelOrderFragment::class.java, "")
        // The first page stops at thirty orders.
        waitFor { all.getOrderAdapter().data.size == 30 }
        all.requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).autoLoadMore()
        // Matching the set of order numbers against all 31 bookings shows that every booking
        // appears after load-more.
        waitFor { all.getOrderAdapter().data.map { it.orderNo }.toSet() == orders }
    }

    @Test
    fun cancelAPaidOrderWithAReason() {
        login("13800000302")
        val orderNo = booking(paid = true)
        val d = detail(orderNo)
        waitFor { d.texts("申请退款").isNotEmpty() }
        // A paid booking shows 已确认 and offers 申请退款.
        assertEquals("已确认", d.findViewById<TextView>(R.id.tv_order_status).text.toString())
        d.texts("申请退款")[0].performClick()
        // Waits until the tap has started an activity before it is followed.
        waitFor { shadowOf(d).peekNextStartedActivity() != null }
        val refund = follow(d, HotelRefundDetailActivity::class.java)
        assertEquals("北京长安大饭店", refund.findViewById<TextView>(R.id.refund_title).text.toString())
        // The online price must equal the server's orderPrice turned into a Float string, so 688
        // would show as 688.0.
        assertEquals(order(orderNo)!!["orderPrice"].asFloat.toString(), refund.findViewById<TextView>(R.id.tv_online_price).text.toString())
        // no reason chosen: nothing is sent
        refund.findViewById<View>(R.id.cancel_order).performClick()
        assertEquals("请选择取消原因！", ShadowToast.getTextOfLatestToast())
        // Status stays 20, because nothing was sent.
        assertEquals(20, order(orderNo)!!["status"].asInt)
        // "其他" opens the explanation field, which goes along
        (refund.texts("其他")[0].parent as View).performClick()
        val explain = refund.findViewById<EditText>(R.id.et_explain_content)
        assertEquals(View.VISIBLE, explain.visibility)
        explain.setText("临时出差")
        refund.findViewById<View>(R.id.cancel_order).performClick()
        waitFor { refund.isFinishing }
        val now = order(orderNo)!!
        // Status 30, with status text 已退款, marks the refunded order.
        assertEquals(30, now["status"].asInt)
        assertEquals("已退款", now["statusText"].asString)
        // the detail reloads on the status event and shows the refunded order
        waitFor { d.findViewById<TextView>(R.id.tv_order_status).text.toString() == "已退款" }
    }

    @Test
    fun bookAgainOpensTheHotel() {
        login("13800000303")
        // Only a paid booking is created, and the list must offer 再次预定 for it.
        booking(paid = true)
        val list = myHotelOrders()
        waitFor { list.texts("再次预定").isNotEmpty() }
        list.texts("再次预定")[0].performClick()
        val info = follow(list, HotelInfoActivity::class.java)
        waitFor { info.findViewById<TextView>(R.id.tv_hotel_name).text.toString() == "北京长安大饭店" }
        // the detail screen's 再次预定 likewise
        list.tapRow()
        val d = follow(list, HotelOrderDetailsActivity::class.java)
        waitFor { d.texts("再次预定").isNotEmpty() }
        d.texts("再次预定")[0].performClick()
        val again = follow(d, HotelInfoActivity::class.java)
        waitFor { again.findViewById<TextView>(R.id.tv_hotel_name).text.toString() == "北京长安大饭店" }
    }
}
