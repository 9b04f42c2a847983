package com.app.sportydy.ticket

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.order.activity.FlightOrderDetailsActivity
import com.app.sportydy.function.ticket.activity.BookingTicketActivity
import com.app.sportydy.function.ticket.activity.EditBoarderInfoActivity
import com.app.sportydy.function.ticket.activity.FillInTicketOrderActivity
import com.app.sportydy.function.ticket.activity.PlaneBackForthActivity
import com.app.sportydy.function.ticket.activity.PlaneOneWayActivity
import com.app.sportydy.function.ticket.activity.PlaneTicketInfoActivity
import com.app.sportydy.function.ticket.activity.PlaneTicketOrderPayActivity
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse.ResultBean.FlightsBean
import com.app.sportydy.function.ticket.dialog.BuildFuelOilDialog
import com.app.sportydy.function.ticket.dialog.PlaneRuleDialog
import com.app.sportydy.function.ticket.fragment.SelectTicketFragment
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.HashMap

/** The flight jobs, each from the screen its caller starts, against the backend stand-in. */
class FlightJobsTest : AppTest() {

    /**
     * Milliseconds in a day: 24 * 60 * 60 is Int 86400, and the 1000L turns the product into a
     * Long, 86,400,000, so multiples such as 3 * day cannot overflow Int.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * JUnit makes a new instance for each test, so each test gets a departure two days from its
     * own start; the round-trip return at departure + 3 * day falls five days out.
     */
    private val departure = System.currentTimeMillis() + 2 * day

    /**
     * setClass overrides any component already in the intent, so a bare Intent() and an intent
     * read back from started() both open cls; the class the caller asked for is not checked here.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent.setClass(context, cls)).setup().get()

    /** Lays the window out so list rows exist, then idles the looper. */
    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        // A fixed 1080 x 4000 window, measured and laid out at the same size; rows that fall below
        // 4000 pixels get no view holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        waitFor { true }
    }

    /**
     * Lays out the whole window, not only the list, so the list takes its size from the screen's
     * layout; the !! throws if the row at position was not laid out.
     */
    private fun row(activity: Activity, list: RecyclerView, position: Int): View {
        layout(activity)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so a second call gives the next
     * intent started, or null if there is none.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** The search form's one-way output, as PlaneTicketFragment builds it. */
    private fun oneWayIntent(passengerType: Int = 1) = Intent()
        .putExtra("cabinClass", 1).putExtra("passengerType", passengerType)
        .putExtra("departureAirport", "BJS").putExtra("arrivalAirport", "SHA")
        .putExtra("startCity", "北京").putExtra("endCity", "上海").putExtra("departureTime", departure)

    /** The search form's round-trip output from 北京 in [cabin], back three days later. */
    private fun roundTripIntent(cabin: Int, arrival: String, endCity: String) = Intent()
        .putExtra("cabinClass", cabin).putExtra("passengerType", 1)
        .putExtra("departureAirport", "BJS").putExtra("arrivalAirport", arrival)
        .putExtra("startCity", "北京").putExtra("endCity", endCity)
        .putExtra("mStartTime", departure).putExtra("mEndTime", departure + 3 * day)

    /** A flight and its first economy seat from the stand-in, as the list and seat screens pass them on. */
    private fun bookingIntent(): Intent {
        val list = open(PlaneOneWayActivity::class.java, oneWayIntent())
        waitFor { list.planeAdapter.data.isNotEmpty() }
        val flight = list.planeAdapter.data[0]
        // The detail request is built from the chosen flight's own fields, so the seat belongs to
        // that flight.
        val params = HashMap<String, Any>()
        params["arrCityCode"] = flight.arrCityCode; params["depCityCode"] = flight.depCityCode
        params["flightNo"] = flight.flightNo; params["flightTime"] = flight.flightTime
        params["passengerType"] = 1; params["cabinClass"] = 1
        // blockingFirst waits on the test thread for the api's first response; the first entry of
        // economyClassFlightSeats is the seat passed on.
        val seat = api().getFlightDetail(params).blockingFirst().result.economyClassFlightSeats[0]
        // travelType 1 matches what the seat screen sends to FillInTicketOrderActivity, which
        // seatsShowPricesRulesAndBookingNeedsLogin checks.
        return Intent().putExtra("startCity", "北京").putExtra("endCity", "上海").putExtra("passengerType", 1)
            .putExtra("travelType", 1).putExtra("dataBean", seat).putExtra("startFlight", flight)
    }

    private fun addPassenger(name: String, idNo: String): BoarderInfoData.ResultBean {
        // type 1 opens the edit screen for a new passenger.
        val edit = open(EditBoarderInfoActivity::class.java, Intent().putExtra("type", 1))
        edit.findViewById<EditText>(R.id.et_name).setText(name)
        edit.findViewById<EditText>(R.id.et_id_num).setText(idNo)
        edit.findViewById<EditText>(R.id.et_mobile_num).setText("13900000101")
        edit.findViewById<TextView>(R.id.tv_sure).performClick()
        waitFor { edit.isFinishing }
        return shadowOf(edit).resultIntent.getParcelableExtra("resultBean")!!
    }

    /** Fills in and submits an order for one new passenger; gives the pay screen's intent. */
    private fun submitOrder(): Intent {
        // The passenger must be saved before the form opens, because the form lists saved
        // passengers as it loads.
        val passenger = addPassenger("张三", "110101199001011234")
        assertTrue(passenger.passengerId > 0)
        val form = open(FillInTicketOrderActivity::class.java, bookingIntent())
        val travellers = form.findViewById<LinearLayout>(R.id.add_traveler_layout)
        // The traveller rows appear once the saved passengers have loaded; tapping the first
        // selects the one just added.
        waitFor { travellers.childCount > 0 }
        travellers.getChildAt(0).performClick() // select the passenger
        // The total must parse as a number and be above zero once a passenger is selected; text
        // that is not a number throws NumberFormatException.
        assertTrue(form.findViewById<TextView>(R.id.tv_all_price).text.toString().toFloat() > 0)
        form.findViewById<TextView>(R.id.tv_next).performClick()
        // The form finishes once the order is created, and started(form) then returns the pay
        // screen's intent.
        waitFor { form.isFinishing }
        return started(form)
    }

    @Test
    fun bookingPageFromTheTicketLinkShowsBannersAndTheSearchForm() {
        // A bare Activity serves as the screen the link is followed from; AppJumpUtils starts the
        // booking screen from it.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppJumpUtils.getInstance().appJump(home, JumpBean().apply { forward = "android://ticket/3"; name = "机票" })
        val booking = open(BookingTicketActivity::class.java, started(home))
        waitFor { booking.findViewById<View>(R.id.banner).visibility == View.VISIBLE }
        assertEquals("北京", booking.findViewById<TextView>(R.id.tv_start_title).text.toString())
        // The switch swaps the two cities, so the query below sends SHA as departure and BJS as
        // arrival.
        booking.findViewById<View>(R.id.image_switch).performClick()
        assertEquals("上海", booking.findViewById<TextView>(R.id.tv_start_title).text.toString())
        // Tapping this layout makes the query carry passengerType 3.
        booking.findViewById<View>(R.id.children_layout).performClick()
        booking.findViewById<TextView>(R.id.btn_query).performClick()
        val oneWay = started(booking)
        assertEquals(PlaneOneWayActivity::class.java.name, oneWay.component!!.className)
        assertEquals("SHA", oneWay.getStringExtra("departureAirport"))
        assertEquals("BJS", oneWay.getStringExtra("arrivalAirport"))
        assertEquals(3, oneWay.getIntExtra("passengerType", 0))
        // round trip: the second tab
        val tabs = booking.findViewById<CommonTabLayout>(R.id.booking_tab)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The first query's intent was taken at 432, so started now returns the round-trip query.
        booking.findViewById<TextView>(R.id.btn_query).performClick()
        val roundTrip = started(booking)
        assertEquals(PlaneBackForthActivity::class.java.name, roundTrip.component!!.className)
        assertTrue(roundTrip.getLongExtra("mEndTime", 0) > roundTrip.getLongExtra("mStartTime", 0))
    }

    @Test
    fun oneWayListShowsTheDaysFlightsAndOpensTheSeats() {
        val list = open(PlaneOneWayActivity::class.java, oneWayIntent())
        waitFor { list.planeAdapter.data.isNotEmpty() }
        val recycler = list.findViewById<RecyclerView>(R.id.content_recyclerview)
        val first = row(list, recycler, 0)
        val flight = list.planeAdapter.data[0]
        // The row shows the economy price after "¥ " with a space, e.g. "¥ 800".
        assertEquals("¥ " + flight.economyClassPrice, first.findViewById<TextView>(R.id.tv_price_plane_info).text.toString())
        first.performClick()
        val seats = started(list)
        assertEquals(PlaneTicketInfoActivity::class.java.name, seats.component!!.className)
        // The seat screen gets the tapped flight as the first entry of the dataList extra.
        assertEquals(flight.flightNo, seats.getParcelableArrayListExtra<FlightsBean>("dataList")!![0].flightNo)
    }

    @Test
    fun roundTripShowsBothLegsInTheChosenCabinAndTheTotal() {
        // Cabin 2 is searched, so the asserts below compare business prices.
        val screen = open(PlaneBackForthActivity::class.java, roundTripIntent(2, "SHA", "上海"))
        val legs = screen.supportFragmentManager.fragments.filterIsInstance<SelectTicketFragment>()
        // Both legs must have loaded before a row of the return leg is read.
        waitFor { legs.size == 2 && legs.all { it.flightAdapter.data.isNotEmpty() } }
        val back = legs[1]
        val backList = back.requireView().findViewById<RecyclerView>(R.id.content_recyclerview)
        val backRow = row(screen, backList, 0)
        // business class searched: the rows show business prices
        assertEquals(back.flightAdapter.data[0].businessClassPrice, backRow.findViewById<TextView>(R.id.tv_price_plane_info).text.toString())
        backRow.performClick()
        // Only the return row is tapped, so the outbound leg counted is its first row;
        // Float.toString gives e.g. 1200.0 + 800.0 as "2000.0", the form the total must take.
        val sum = legs[0].flightAdapter.data[0].businessClassPrice.toFloat() + back.flightAdapter.data[0].businessClassPrice.toFloat()
        assertEquals(sum.toString(), screen.findViewById<TextView>(R.id.tv_all_price).text.toString())
        // the price detail entry shows in business class too
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.details_layout).visibility)
        screen.findViewById<TextView>(R.id.tv_next).performClick()
        val seats = started(screen)
        // With both legs chosen, the seat screen gets two flights.
        assertEquals(2, seats.getParcelableArrayListExtra<FlightsBean>("dataList")!!.size)
    }

    @Test
    fun roundTripWithNoOutboundFlightsShowsAnEmptyLeg() {
        // The XIY route gives an outbound leg with no flights, as the test's name says.
        val screen = open(PlaneBackForthActivity::class.java, roundTripIntent(1, "XIY", "西安"))
        val out = screen.supportFragmentManager.fragments.filterIsInstance<SelectTicketFragment>()[0]
        var reported: FlightsBean? = null
        var answered = false
        // The listener is swapped in before showDate, so the reload's report reaches this test;
        // answered tells a report of null apart from no report yet.
        out.setFlightListener(object : PlaneBackForthActivity.FlightSelectListener {
            override fun onFlightSelected(index: Int, data: FlightsBean?) { reported = data; answered = true }
        })
        out.showDate(departure, departure + 3 * day) // the dates picked again
        waitFor { answered }
        // A null flight reports that nothing could be selected on the empty leg.
        assertEquals(null, reported)
        assertTrue(out.flightAdapter.data.isEmpty())
    }

    @Test
    fun seatsShowPricesRulesAndBookingNeedsLogin() {
        val list = open(PlaneOneWayActivity::class.java, oneWayIntent(3))
        waitFor { list.planeAdapter.data.isNotEmpty() }
        row(list, list.findViewById(R.id.content_recyclerview), 0).performClick()
        val info = open(PlaneTicketInfoActivity::class.java, started(list))
        waitFor { info.oneWayAdapter.data.isNotEmpty() }
        val seatRow = row(info, info.findViewById(R.id.ticket_recyclerview), 0)
        assertTrue(seatRow.findViewById<TextView>(R.id.tv_price).text.isNotEmpty())
        // the rules open from the seat row
        seatRow.findViewById<View>(R.id.planTag).performClick()
        // The rule dialog is awaited, because it may open only after its data loads.
        waitFor { ShadowDialog.getLatestDialog() is PlaneRuleDialog }
        val rules = ShadowDialog.getLatestDialog() as PlaneRuleDialog
        assertTrue(rules.findViewById<LinearLayout>(R.id.luggage_description_layout).childCount > 0)
        val tabText = rules.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).tabTextColors!!
        // Passes the default and selected tab text colours to assertReadableOnWhite;
        // getColorForState falls back to 0 when no selected-state colour exists.
        assertReadableOnWhite(tabText.defaultColor, tabText.getColorForState(intArrayOf(android.R.attr.state_selected), 0))
        rules.dismiss()
        // booking: not logged in -> login screen; logged in -> the order form
        seatRow.findViewById<View>(R.id.selectConfirmBtn).performClick()
        assertEquals(OneClickLoginActivity::class.java.name, started(info).component!!.className)
        login("13900000102")
        seatRow.findViewById<View>(R.id.selectConfirmBtn).performClick()
        val order = started(info)
        assertEquals(FillInTicketOrderActivity::class.java.name, order.component!!.className)
        assertEquals(1, order.getIntExtra("travelType", 0))
    }

    @Test
    fun orderFormWithANewPassengerCreatesTheOrder() {
        login("13900000103")
        val pay = submitOrder()
        assertEquals(PlaneTicketOrderPayActivity::class.java.name, pay.component!!.className)
        val order = pay.getParcelableExtra<CreateOrderData.ResultBean>("dataBean")!!
        // One passenger on a one-way booking gives route type "OW" and one adult.
        assertEquals("OW", order.routeType)
        assertEquals(1, order.adultNum)
        // The order is looked up at the backend by the outbound segment's outOrderNo.
        val detail = api().getFlightOrderDetail(order.fromSegment.outOrderNo!!).blockingFirst()
        assertTrue(detail.message, detail.isSuccess)
    }

    @Test
    fun walletPaymentWithThePayPasswordPaysTheOrder() {
        val mobile = "13900000104"
        login(mobile)
        // The pay password is set by SMS code before the order exists, so the wallet can take
        // "135790" at 550.
        api().sendSmsCode(mobile).blockingFirst()
        val pwd = HashMap<String, Any>()
        pwd["validcode"] = server.lastSmsCode(mobile); pwd["password"] = "135790"; pwd["confirmPassword"] = "135790"
        assertTrue(api().updatePassword(pwd).blockingFirst().isSuccess)
        val payIntent = submitOrder()
        val order = payIntent.getParcelableExtra<CreateOrderData.ResultBean>("dataBean")!!
        val screen = open(PlaneTicketOrderPayActivity::class.java, payIntent)
        // The balance option shows only once the screen has loaded the wallet; it is tapped only
        // after that.
        waitFor { screen.findViewById<View>(R.id.balance_layout).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.balance_layout).performClick()
        screen.findViewById<TextView>(R.id.tv_pay_order).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull(sheet)
        // Only the password is typed, and no further tap follows: entering the six digits is what
        // starts the wallet payment.
        findPassword(sheet.window!!.decorView)!!.setText("135790")
        waitFor { screen.isFinishing }
        assertEquals(FlightOrderDetailsActivity::class.java.name, started(screen).component!!.className)
        val detail = api().getFlightOrderDetail(order.fromSegment.outOrderNo!!).blockingFirst()
        // Status 30 is what a wallet-paid order shows; the Alipay test checks that it is not
        // reached.
        assertEquals(30, detail.result.orderStatus)
    }

    /**
     * Searches depth first and returns the first PasswordEditText found, or null if the tree has
     * none.
     */
    private fun findPassword(view: View): PasswordEditText? {
        if (view is PasswordEditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findPassword(view.getChildAt(i))?.let { return it }
        return null
    }

    // ---- rules the jobs rest on

    @Test
    fun alipayStandInAnswersUnpaidAndTheOrderStaysUnpaid() {
        login("13900000105")
        val payIntent = submitOrder()
        val order = payIntent.getParcelableExtra<CreateOrderData.ResultBean>("dataBean")!!
        val screen = open(PlaneTicketOrderPayActivity::class.java, payIntent)
        // Alipay is chosen; the screen still finishes, but the order must stay unpaid at the
        // backend.
        screen.findViewById<View>(R.id.zhifubao_layout).performClick()
        screen.findViewById<TextView>(R.id.tv_pay_order).performClick()
        waitFor { screen.isFinishing }
        val detail = api().getFlightOrderDetail(order.fromSegment.outOrderNo!!).blockingFirst()
        assertTrue(detail.result.orderStatus != 30)
    }

    @Test
    fun taxSheetOpensFromTheOrderForm() {
        login("13900000106")
        val form = open(FillInTicketOrderActivity::class.java, bookingIntent())
        // The tax sheet opens at once on the tap, so no wait comes before the check.
        form.findViewById<View>(R.id.build_fuel_oil).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is BuildFuelOilDialog)
    }
}
