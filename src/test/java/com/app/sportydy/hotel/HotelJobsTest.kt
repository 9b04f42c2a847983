/*
 * Drives the hotel booking flow one screen at a time under Robolectric. Each screen is opened from
 * the intent the previous one started, so extras pass exactly as the app sends them. The private
 * helpers chain into one path: bookingHome, pickCity, searchResults, hotelInfo, then orderForm.
 * Every screen opened goes into started, so later steps can reach or tear down earlier ones.
 * Coordinates near Beijing geocode to 北京市 through BeijingGeocoder, and the pay field carries the
 * payment intent from the order test into the payment test.
 */
package com.app.sportydy.hotel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.function.hotel.activity.BookingHotelActivity
import com.app.sportydy.function.hotel.activity.FillInHotelOrderActivity
import com.app.sportydy.function.hotel.activity.HotelInfoActivity
import com.app.sportydy.function.hotel.activity.HotelPayActivity
import com.app.sportydy.function.hotel.activity.HotelSearchResultActivity
import com.app.sportydy.function.hotel.bean.HotelPrice
import com.app.sportydy.function.hotel.bean.HotelQueryParams
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.app.sportydy.function.order.activity.HotelOrderDetailsActivity
import com.app.sportydy.order.views
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.function.hotel.bean.HotelRoomData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.app.sportydy.api.UrlConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Calendar

/** The hotel jobs, each from the screen its caller starts, against the backend stand-in. */
@Config(shadows = [BeijingGeocoder::class])
class HotelJobsTest : AppTest() {

    /**
     * Every controller opened through open, in order; tests use it to tear a screen down with
     * started.last() or to find an earlier screen by its type.
     */
    private val started = ArrayList<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        val c = Robolectric.buildActivity(cls, intent).setup()
        started.add(c)
        return c.get()
    }

    /** The screen [from] started towards [cls], opened as started. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T =
        open(cls, startedTo(from, cls).also { assertNotNull("${cls.simpleName} not started", it) }!!)

    /** The last intent [from] started towards [cls], or null. */
    private fun startedTo(from: Activity, cls: Class<*>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    private fun app() = context.applicationContext as android.app.Application

    /** Location allowed, with this device last seen at [lat], [lon]. */
    private fun locatedAt(lat: Double, lon: Double) {
        // Both location permissions are granted and the GPS provider is enabled before the fix is
        // set; the fix's time is now, so it carries a current timestamp.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    /** The booking home as the home icon "酒店" (forward android://hotel/2) opens it through AppJumpUtils. */
    private fun bookingHome(): BookingHotelActivity {
        // The jump is made from the test context, so the started intent lands in the application's
        // queue; it must target BookingHotelActivity before the screen is opened with it.
        AppJumpUtils.getInstance().appJump(context, JumpBean().apply { name = "酒店"; forward = "android://hotel/2" })
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(BookingHotelActivity::class.java.name, intent.component!!.className)
        return open(BookingHotelActivity::class.java, intent)
    }

    /**
     * Reads the activity's private cityGroups map by reflection; the condition asks for more than
     * one group before the city picker is used.
     */
    private fun citiesLoaded(a: BookingHotelActivity) = waitFor {
        (a.javaClass.getDeclaredField("cityGroups").apply { isAccessible = true }.get(a) as Map<*, *>).size > 1
    }

    private fun dialog(a: FragmentActivity, tag: String): DialogFragment {
        // Waits until a fragment with this tag exists, is a DialogFragment and its dialog is
        // showing; the fragment is then looked up again and returned.
        waitFor { (a.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Clicks the clickable view holding the text [text] (a city cell, a row). */
    private fun clickText(root: View, text: String) {
        // first throws if no TextView has exactly this text. The loop then climbs the parents to
        // the nearest view with a click listener, such as from a city label up to its cell. If no
        // parent has a listener, v ends up null and the !! fails.
        var v: View? = views(root).first { it is TextView && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun pickCity(a: BookingHotelActivity, name: String) {
        citiesLoaded(a)
        // ll_location opens the CityPicker dialog; the main looper is idled after the click so
        // work posted by the pick runs before the caller checks the screen.
        a.findViewById<View>(R.id.ll_location).performClick()
        clickText(dialog(a, "CityPicker").requireView(), name)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun searchResults(a: BookingHotelActivity): HotelSearchResultActivity {
        a.findViewById<View>(R.id.btn_query).performClick()
        val s = follow(a, HotelSearchResultActivity::class.java)
        waitFor { s.adapter.data.isNotEmpty() }
        return s
    }

    private fun hotelInfo(hotelId: Int): HotelInfoActivity {
        val a = bookingHome()
        pickCity(a, "北京")
        val s = searchResults(a)
        // hotelId is compared as text on both sides, and indexOfFirst gives -1 when the id is
        // absent. The item click listener is then called directly, with a throwaway View and no
        // touch.
        val row = s.adapter.data.indexOfFirst { it.hotelId.toString() == hotelId.toString() }
        s.adapter.getOnItemClickListener()!!.onItemClick(s.adapter, View(s), row)
        val info = follow(s, HotelInfoActivity::class.java)
        // The wait needs both room data and at least one laid-out row, because roomRow finds rows
        // through the layout manager.
        waitFor { info.hotelAdapter.data.isNotEmpty() && info.hotelAdapter.recyclerView.childCount > 0 }
        return info
    }

    private fun roomRow(info: HotelInfoActivity, index: Int): View =
        info.hotelAdapter.recyclerView.layoutManager!!.findViewByPosition(index)!!

    private fun orderForm(roomIndex: Int = 0): FillInHotelOrderActivity {
        // Login comes before the whole chain; the room row's tv_book button then starts the order
        // form, which is opened from that intent.
        login()
        val info = hotelInfo(1001)
        roomRow(info, roomIndex).findViewById<View>(R.id.tv_book).performClick()
        return follow(info, FillInHotelOrderActivity::class.java)
    }

    /** A finger's tap on the middle of [v], through its window as the screen delivers it. */
    private fun tap(v: View) {
        // The tap point is the view's position in the window plus half its size: a view at (100,
        // 200) that is 80 wide and 40 high is tapped at (140, 220). DOWN and then UP go to the
        // root view, so the normal touch dispatch picks the target. The looper is idled afterwards
        // so that any posted click runs.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun bookingHomeShowsHotelBannersFromTheStandIn() {
        val a = bookingHome()
        val tabs = a.findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.hotel_tab)
        assertReadableOnWhite(*(0 until tabs.tabCount).map { tabs.getTitleView(it).currentTextColor }.toIntArray())
        val banner = a.findViewById<Banner>(R.id.banner)
        waitFor { banner.visibility == View.VISIBLE }
        assertEquals(1, banner.adapter.itemCount)
    }

    @Test
    fun locateMeAndPickACityFromTheList() {
        // These coordinates are within 0.5 degrees of 39.9, 116.4, so BeijingGeocoder resolves
        // them to 北京市, and the screen must show 北京 with code BJS.
        locatedAt(39.9042, 116.4074)
        val a = bookingHome()
        waitFor { text(a, R.id.tv_location) == "北京" }
        assertEquals("BJS", a.queryParams.cityCode)

        pickCity(a, "上海")
        assertEquals("上海", text(a, R.id.tv_location))
        assertEquals("SHA", a.queryParams.cityCode)
        // the pick is kept as history for the next visit
        started.last().pause().stop().destroy()
        assertTrue(SportPrefs.getInstance().get("PLANE_CITY_HISTORY", "[]").toString().contains("SHA"))
    }

    @Test
    fun chooseCheckInAndCheckOut() {
        val a = bookingHome()
        a.findViewById<View>(R.id.tv_begin_date).performClick()
        val picker = dialog(a, "TimePicker").requireView()
        // Tomorrow to four days from now is three nights, hence 3晚 below.
        val inDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val outDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 4) }
        for (day in listOf(inDay, outDay)) {
            val tag = CalendarDay.from(day)
            val list = views(picker).first { it is RecyclerView } as RecyclerView
            // The month list is scrolled to position 0 for a day in the current month and to
            // position 1 otherwise. On the 30th of a 31-day month, tomorrow needs 0 and the day
            // four ahead needs 1. Only the month is compared, not the year.
            list.scrollToPosition(if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) 0 else 1)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Day cells are found by their tag, which must equal CalendarDay.from for that day.
            views(picker).first { it.tag == tag }.performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("3晚", text(a, R.id.tv_total_date))
        assertEquals(String.format("%1\$tY-%1\$tm-%1\$td", inDay), a.queryParams.checkInDate)
        assertEquals(String.format("%1\$tY-%1\$tm-%1\$td", outDay), a.queryParams.checkOutDate)
        assertTrue((SportPrefs.getInstance().get("HOTEL_START_DATE", -1L) as Long) > 0)
    }

    @Test
    fun filterByPriceBandAndStarLevel() {
        val a = bookingHome()
        a.findViewById<View>(R.id.tv_hotel_price).performClick()
        val d = dialog(a, "price").requireView()
        // Option 2 is the ¥500-600 band. With four stars added, the label reads ¥500-600/四星, and
        // the params carry the bounds and star level as strings.
        d.findViewById<View>(R.id.tv_price_option_2).performClick()
        assertEquals("¥500-600", d.findViewById<TextView>(R.id.tv_price_summary).text.toString())
        d.findViewById<View>(R.id.layout_star_4).performClick()
        d.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("¥500-600/四星", text(a, R.id.tv_hotel_price))
        assertEquals("500", a.queryParams.startPrice)
        assertEquals("600", a.queryParams.finishPrice)
        assertEquals("4", a.queryParams.starRating)
    }

    @Test
    fun searchAndBrowseTheHotelList() {
        val a = bookingHome()
        pickCity(a, "北京")
        val s = searchResults(a)
        assertEquals(setOf("1001", "1002", "1003"), s.adapter.data.map { it.hotelId.toString() }.toSet())

        a.findViewById<EditText>(R.id.tv_choosed_hotel_name).setText("国贸")
        // A second query from the same home screen starts a new results screen, and that screen
        // must list only 1003 for this keyword.
        val k = searchResults(a)
        assertEquals(listOf("1003"), k.adapter.data.map { it.hotelId.toString() })
    }

    @Test
    fun roomsAndPricesOfOneHotelForTheDates() {
        locatedAt(39.9, 116.4)
        val info = hotelInfo(1001)
        assertEquals("北京长安大饭店", text(info, R.id.tv_hotel_name))
        assertEquals(3, info.hotelAdapter.data.size)
        // tonight's price: the stand-in's Friday and Saturday nights cost 20% more
        val weekend = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in listOf(Calendar.FRIDAY, Calendar.SATURDAY)
        assertEquals(if (weekend) "826.0" else "688.0", text(roomRow(info, 0), R.id.tv_hotel_per_price))
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.tv_address2).visibility)
        // the list's distance (from the stand-in, in km) and the hotel page's (worked out here) agree
        val km = text(info, R.id.tv_address2).removePrefix("酒店距您")
        // After the prefix comes a distance with one decimal and a km suffix, such as 3.2km.
        assertTrue(km, km.matches(Regex("\\d+\\.\\dkm")))
        // The results screen is found among the opened controllers by its type. Its row for 1001
        // is looked up through the layout manager, and the row's distance must match the figure on
        // the hotel page.
        val list = started.map { it.get() }.filterIsInstance<HotelSearchResultActivity>().last()
        val row = list.adapter.recyclerView.layoutManager!!.findViewByPosition(list.adapter.data.indexOfFirst { it.hotelId.toString() == "1001" })!!
        assertEquals("距离您$km", text(row, R.id.tv_hotel_distance))

        // two nights from the day after tomorrow: the rooms are asked for again with the new dates
        info.findViewById<View>(R.id.date_layout).performClick()
        val picker = dialog(info, "TimePicker").requireView()
        val inDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val outDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 4) }
        for (day in listOf(inDay, outDay)) {
            val list = views(picker).first { it is RecyclerView } as RecyclerView
            list.scrollToPosition(if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) 0 else 1)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            views(picker).first { it.tag == CalendarDay.from(day) }.performClick()
        }
        assertEquals("2晚", text(info, R.id.tv_tag_middle))
        // Two nights should give the first room one price per night, so the wait is for a
        // priceList of size two after the rooms are fetched again.
        waitFor { info.hotelAdapter.data.firstOrNull()?.priceList?.size == 2 }
    }

    @Test
    fun roomSheetShowsAttributesAndBooksWithAllNights() {
        login()
        val info = hotelInfo(1001)
        roomRow(info, 0).performClick()
        // A row click opens the sheet tagged room; its attribute grid must show a text of digits
        // followed by 人.
        val sheet = dialog(info, "room").requireView()
        val grid = sheet.findViewById<RecyclerView>(R.id.recycle_room_info)
        waitFor { grid.adapter != null && grid.adapter!!.itemCount > 0 }
        assertTrue(views(grid).any { it is TextView && it.text.toString().matches(Regex("\\d+人")) })

        sheet.findViewById<View>(R.id.bt_buy).performClick()
        // startedTo pops the activity's started intents until it reaches the first one aimed at
        // the class. Intents read before it are consumed, and when none match, the queue is
        // emptied and null comes back.
        val form = startedTo(info, FillInHotelOrderActivity::class.java)!!
        val room = info.hotelAdapter.data[0]
        assertEquals(FillInHotelOrderActivity::class.java.name, form.component!!.className)
        assertEquals(room.totalPrice, form.getStringExtra("room_price"))
        // nightly prices with cents add up in full
        val cents = Gson().fromJson("""{"priceList":[{"price":199.5},{"price":288.3}]}""", HotelRoomData::class.java)
        assertEquals("487.8", cents.totalPrice)
        // The form gets one HotelPrice per night and the breakfast type under has_food, with -1 as
        // the missing-extra default. It also gets some free_time text.
        assertEquals(room.priceList.size, form.getParcelableArrayListExtra<HotelPrice>("price_list")!!.size)
        assertEquals(room.breakfastType, form.getIntExtra("has_food", -1))
        assertNotNull(form.getStringExtra("free_time"))
    }

    @Test
    fun fillInTwoRoomsAndSubmitCreatesTheOrder() {
        val form = orderForm()
        // room_price is one room's total for the stay; with two rooms the bar must show twice that
        // in Float.toString form, so 688.0 becomes 1376.0.
        val total = form.intent.getStringExtra("room_price")!!.toFloat()
        form.findViewById<View>(R.id.tv_room_2).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.name_layout_2).visibility)
        // the bottom bar's total, not the first night's row of the same id
        val button = form.findViewById<View>(R.id.online_payment).parent as View
        val bar = button.parent as View
        assertTrue(views(button).any { it is TextView && it.isShown && it.text.toString() == "提交订单" })
        assertEquals((total * 2).toString(), text(bar, R.id.tv_price))
        form.findViewById<EditText>(R.id.et_name_1).setText("张三")
        form.findViewById<EditText>(R.id.et_name_2).setText("李四")
        form.findViewById<EditText>(R.id.et_phone_num).setText("13900000001")
        tap(button)
        // Each poll drains the form's started intents. Once the pay intent appears, it is kept in
        // pay for the payment test.
        waitFor { startedTo(form, HotelPayActivity::class.java)?.also { pay = it } != null }
        val orderNo = pay!!.getParcelableExtra<com.app.sportydy.function.hotel.bean.PayRoomData>("data")!!.orderNo
        // The order number from the pay intent's PayRoomData is looked up on the backend. That
        // order must have two rooms and twice one room's price, within 0.01.
        val order = api().getHotelOrderDetails(orderNo).blockingFirst().result
        assertEquals(2, order.numOfRooms)
        assertEquals(total * 2, order.orderPrice, 0.01f)
        assertTrue(form.isFinishing)
    }

    /**
     * JUnit builds a new instance for each test, so pay only carries over within one test; this is
     * why the payment test runs the order test's body first.
     */
    private var pay: Intent? = null

    @Test
    fun payByAlipayStaysUnpaidAndLeavingAsksFirst() {
        fillInTwoRoomsAndSubmitCreatesTheOrder()
        val p = open(HotelPayActivity::class.java, pay!!)
        waitFor { text(p, R.id.tv_all_price).isNotEmpty() && text(p, R.id.tv_room_num) == "2间" }
        p.findViewById<View>(R.id.zhifubao_layout).performClick()
        p.findViewById<View>(R.id.tv_pay_order).performClick()
        waitFor { shadowOf(p).nextStartedActivity?.component?.className == HotelOrderDetailsActivity::class.java.name }

        // A second pay screen is opened from the same intent to check leaving: back must ask
        // through an AlertDialog, and confirming must finish the screen and open the order
        // details.
        val again = open(HotelPayActivity::class.java, pay!!)
        again.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { again.isFinishing }
        assertEquals(HotelOrderDetailsActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchRefusesUntilACityIsChosen() {
        val a = bookingHome()
        citiesLoaded(a)
        a.findViewById<View>(R.id.btn_query).performClick()
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast())
        assertEquals(null, startedTo(a, HotelSearchResultActivity::class.java))
    }

    @Test
    fun roomButtonsAreCappedByInventory() {
        // Room index 2 is the third room row; its inventory of one leaves only the one-room button
        // visible.
        val form = orderForm(2) // the suite of hotel 1001 has one room left
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_room_1).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.tv_room_2).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.tv_room_3).visibility)
    }

    @Test
    fun aWrongPhoneNumberIsRefusedBeforeAnyOrder() {
        val form = orderForm()
        form.findViewById<EditText>(R.id.et_name_1).setText("张三")
        form.findViewById<EditText>(R.id.et_phone_num).setText("12345")
        form.findViewById<View>(R.id.online_payment).performClick()
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast())
        // The looper is idled after the toast so that any start posted by the click would already
        // be queued when the pay check runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, startedTo(form, HotelPayActivity::class.java))
    }

    @Test
    fun loadMoreAfterAFailedPageAsksForTheSamePageAgain() {
        val a = bookingHome()
        pickCity(a, "北京")
        val s = searchResults(a)
        // Port 0 lets the system choose a free port; every path answers 500 with no body, which is
        // what length -1 means.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            // Setting the system property and then calling UrlConfig.initUrls() points later
            // requests at the failing server.
            System.setProperty("sportydy.baseUrl", "http://127.0.0.1:${failing.address.port}/")
            UrlConfig.initUrls()
            s.onLoadMore(s.findViewById(R.id.base_refresh))
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            // After the failed load the page number must still be 1.
            assertEquals(1, s.params.pageNo)
        } finally {
            failing.stop(0)
        }
    }
}
