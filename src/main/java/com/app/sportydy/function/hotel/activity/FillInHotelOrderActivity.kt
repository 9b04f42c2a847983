/*
 * Collects guest and contact details for a hotel room booking, submits them as an order, and then
 * hands the created order to the payment screen. initData reads the booking from the launching
 * intent and fills the price, date, title, cancellation and nightly-price views, and it shows one
 * to three room-count buttons depending on available inventory. initView wires the submit button
 * and the room-count buttons. Every room-count change goes through refreshRoomViews, which keeps
 * the totals, the name fields and the price adapter in step with roomCount. A valid submit builds
 * an OrderCreateParams for the presenter, whose success callback onHotelOrderDetails builds a
 * PayRoomData and opens HotelPayActivity.
 */
package com.app.sportydy.function.hotel.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.hotel.adapter.HotelPriceAdapter
import com.app.sportydy.function.hotel.bean.HotelPrice
import com.app.sportydy.function.hotel.bean.OrderCreateParams
import com.app.sportydy.function.hotel.bean.OrderCreateParams.GuestList
import com.app.sportydy.function.hotel.bean.PayRoomData
import com.app.sportydy.function.order.bean.HotelOrderDetailsData
import com.app.sportydy.api.hotel.OrderCreateApi
import com.app.sportydy.presenter.hotel.OrderCreatePresenter
import com.app.sportydy.hotel.roominfo.HotelOrderDetailsView
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import kotlinx.android.synthetic.main.activity_fill_in_hotel_order.*

class FillInHotelOrderActivity: SportBaseActivity<OrderCreateApi, HotelOrderDetailsView, OrderCreatePresenter>(), HotelOrderDetailsView {
    private var roomPrice: String? = null
    // Check-in and check-out arrive as epoch milliseconds in string form and are parsed with
    // toLong wherever they are used.
    private var checkInMillis: String? = null
    private var checkOutMillis: String? = null
    // Stays 0 unless both dates were supplied, so the night labels then read 0.
    private var dayCount: Int = 0
    private var hotelId: String? = null
    private var roomTypeId: String? = null
    private var ratePlanId: String? = null
    private var hotelName: String? = null
    private var roomName: String? = null
    private var priceList: ArrayList<HotelPrice>? = null
    // Caps how many room-count buttons are shown. Any value of 3 or more shows all three, and the
    // intent default is 1.
    private var inventoryCount = 1
    private val priceAdapter = HotelPriceAdapter()
    // Breakfast type forwarded to the price adapter. It defaults to 1 when the intent lacks it.
    private var hasFood = 1
    private var freeCancelTime: String? = null
    // Selected number of rooms, from 1 to 3. It drives the total price, the visible guest-name
    // fields, the validation rules and the guest list sent with the order.
    private var roomCount = 1

    override fun onError(msg: String) {
        ToastUtils.showFormat(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fill_in_hotel_order
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar colour, makes the layout fit the system windows and switches to dark
        // status-bar icons.
        getImmersionBar()?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun initData() {
        roomPrice = intent.getStringExtra("room_price")
        checkInMillis = intent.getStringExtra("start_date")
        checkOutMillis = intent.getStringExtra("end_date")
        hotelId = intent.getStringExtra("hotel_id")
        roomTypeId = intent.getStringExtra("room_id")
        roomName = intent.getStringExtra("room_name")
        ratePlanId = intent.getStringExtra("rate_plan_id")
        hotelName = intent.getStringExtra("hotel_name")
        priceList = intent.getParcelableArrayListExtra("price_list")
        hasFood = intent.getIntExtra("has_food",1)
        inventoryCount = intent.getIntExtra("inventoryCount",1)
        freeCancelTime = intent.getStringExtra("free_time")
        // Both ends are required for the night count, so a missing date leaves dayCount at 0.
        if (checkInMillis != null&&checkOutMillis!=null){
            dayCount = TimeUtils.getGapDay(checkInMillis!!.toLong(),checkOutMillis!!.toLong())
        }
        roomPrice?.let {
            // These show the single-room price until refreshRoomViews replaces them with the price
            // multiplied by roomCount.
            findViewById<TextView>(R.id.tv_online_price)?.text = it
            findViewById<TextView>(R.id.tv_price)?.text = it
        }
        // Uses the initial roomCount of 1. refreshRoomViews rewrites this label whenever the room
        // count changes.
        findViewById<TextView>(R.id.tv_date_count)?.text = dayCount.toString() + "晚，"+roomCount+"间共"
        if (checkInMillis!=null&&checkOutMillis!=null){
            var startMillis = checkInMillis!!.toLong()
            var endMillis = checkOutMillis!!.toLong()
            findViewById<TextView>(R.id.tv_start_date)?.text = TimeUtils.dateFormat(startMillis,"MM月dd日")
            findViewById<TextView>(R.id.tv_start_date_in_week)?.text = TimeUtils.getWeek(startMillis)
            findViewById<TextView>(R.id.tv_end_date)?.text = TimeUtils.dateFormat(endMillis,"MM月dd日")
            findViewById<TextView>(R.id.tv_end_date_in_week)?.text = TimeUtils.getWeek(endMillis)
            // Same gap as dayCount, recomputed from the parsed millis to fill the label between
            // the two dates.
            val gapDay = TimeUtils.getGapDay(startMillis,endMillis)
            findViewById<TextView>(R.id.tv_tag_middle)?.text = gapDay.toString()+"晚"
        }
        roomName?.let{ findViewById<TextView>(R.id.hotel_title)?.text = roomName}
        hotelName?.let{ findViewById<TextView>(R.id.tv_title)?.text = hotelName}
        // The nightly price list is wired only when the intent carried one. The adapter also gets
        // the breakfast type so its rows can show it.
        priceList?.let {
            priceAdapter.setBreakfastType(hasFood)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            price_list_view.layoutManager = layoutManager
            price_list_view.adapter = priceAdapter
            priceAdapter.setNewInstance(priceList)
        }
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        freeCancelTime?.let{
            hotel_description.text = it
        }
        // Both tags are hidden whatever the intent contains.
        tag1.visibility = View.GONE
        tag2.visibility = View.GONE
        // Example: with inventoryCount 2, buttons 1 and 2 are visible and 3 is gone. With
        // inventoryCount 0 or 1, only button 1 shows.
        if (inventoryCount>=3){
            tv_room_3.visibility = View.VISIBLE
            tv_room_2.visibility = View.VISIBLE
            tv_room_1.visibility = View.VISIBLE
        }else if (inventoryCount>=2){
            tv_room_3.visibility = View.GONE
            tv_room_2.visibility = View.VISIBLE
            tv_room_1.visibility = View.VISIBLE
        }else{
            tv_room_3.visibility = View.GONE
            tv_room_2.visibility = View.GONE
            tv_room_1.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // Checks run in order and stop at the first failure: phone format, then room 1's guest
        // name, then rooms 2 and 3. A blank name for room 2 or 3 only blocks submission when
        // roomCount includes that room.
        findViewById<ImageView>(R.id.online_payment)?.setOnClickListener {
            //创建订单
            val phoneNum = findViewById<EditText>(R.id.et_phone_num).text.toString()
            if (!CommonUtils.isPhoneNumber(phoneNum)){
                ToastUtils.showFormat("请输入正确的手机号！")
            }else if (findViewById<EditText>(R.id.et_name_1).text.toString().trim().isEmpty()){
                ToastUtils.showFormat("请输入房间1入住人！")
            }else if (findViewById<EditText>(R.id.et_name_2).text.toString().trim().isEmpty() && roomCount>1){
                ToastUtils.showFormat("请输入房间2入住人！")
            }else if (findViewById<EditText>(R.id.et_name_3).text.toString().trim().isEmpty() && roomCount>2){
                ToastUtils.showFormat("请输入房间3入住人！")
            }else{
                val orderCreateParams = OrderCreateParams()
                // Converts the millis strings to yyyy-MM-dd dates. A missing intent extra leaves
                // the field null.
                orderCreateParams.checkInDate = checkInMillis?.let { TimeUtils.dateFormat(it.toLong(),"yyyy-MM-dd") }
                orderCreateParams.checkOutDate = checkOutMillis?.let { TimeUtils.dateFormat(it.toLong(),"yyyy-MM-dd") }
                orderCreateParams.hotelId = hotelId
                orderCreateParams.roomTypeId = roomTypeId
                orderCreateParams.numOfRooms = roomCount
                orderCreateParams.ratePlanID = ratePlanId
                // The total is the per-room price string times roomCount, rendered with
                // Float.toString. For example, "300" with 2 rooms gives "600.0", and a missing
                // price leaves it null.
                orderCreateParams.orderPrice = roomPrice?.let { (it.toFloat() * roomCount).toString() }
                val contact = OrderCreateParams.Contact()
                // The contact reuses the trimmed room 1 guest name together with the entered phone
                // number.
                contact.name = findViewById<EditText>(R.id.et_name_1).text.toString().trim()
                contact.phone = findViewById<EditText>(R.id.et_phone_num).text.toString()
                orderCreateParams.contact = contact
                val guestList = ArrayList<GuestList>()
                // Builds one GuestList entry per selected room, numbered from 1. Each entry has
                // one adult and no children, and the guest name comes from the matching room's
                // name field. For example, roomCount 2 yields entries for rooms 1 and 2 named from
                // et_name_1 and et_name_2.
                for (i in 1..roomCount) {
                    val guestListBean = GuestList()
                    guestListBean.adultCount = 1
                    guestListBean.childCount = 0
                    guestListBean.roomNum = i
                    when(i){
                        1 -> {
                            val guestInfo = ArrayList<GuestList.GuestInfo>()
                            val guestBean = GuestList.GuestInfo()
                            guestBean.setIsAdult(true)
                            guestBean.name = findViewById<EditText>(R.id.et_name_1).text.toString()
                            guestInfo.add(guestBean)
                            guestListBean.guestInfo = guestInfo
                        }
                        2 -> {
                            val guestInfo = ArrayList<GuestList.GuestInfo>()
                            val guestBean = GuestList.GuestInfo()
                            guestBean.setIsAdult(true)
                            guestBean.name = findViewById<EditText>(R.id.et_name_2).text.toString()
                            guestInfo.add(guestBean)
                            guestListBean.guestInfo = guestInfo
                        }
                        3 -> {
                            val guestInfo = ArrayList<GuestList.GuestInfo>()
                            val guestBean = GuestList.GuestInfo()
                            guestBean.setIsAdult(true)
                            guestBean.name = findViewById<EditText>(R.id.et_name_3).text.toString()
                            guestInfo.add(guestBean)
                            guestListBean.guestInfo = guestInfo
                        }
                    }
                    guestList.add(guestListBean)
                }
                orderCreateParams.guestList = guestList
                // The result comes back through onHotelOrderDetails or onError.
                presenter?.submitOrder(orderCreateParams)
            }
        }
        // Applies the current roomCount to the buttons, name fields and totals before any click
        // happens. The price and night labels it writes use whatever roomPrice and dayCount hold
        // at that moment.
        refreshRoomViews()
        findViewById<TextView>(R.id.tv_room_1).setOnClickListener {
            roomCount = 1
            refreshRoomViews()
        }
        findViewById<TextView>(R.id.tv_room_2).setOnClickListener {
            roomCount = 2
            refreshRoomViews()
        }
        findViewById<TextView>(R.id.tv_room_3).setOnClickListener {
            roomCount = 3
            refreshRoomViews()
        }
        // Pre-fills the phone field from the stored USER_MOBILE preference, falling back to an
        // empty string.
        et_phone_num.setText(SportPrefs.getInstance().get("USER_MOBILE", "").toString())
    }


    // Highlights the selected room button with one text colour and background, and gives the other
    // two buttons the other style. It shows name fields for rooms 1 through roomCount and
    // recomputes every roomCount-dependent label and the adapter quantity. A roomCount outside 1
    // to 3 matches no branch, so the buttons and name fields keep their previous state.
    private fun refreshRoomViews() {
        when(roomCount){
            1 -> {
                findViewById<TextView>(R.id.tv_room_1).setTextColor(resources.getColor(2131099706))
                findViewById<TextView>(R.id.tv_room_1).setBackgroundResource(2131230831)
                findViewById<TextView>(R.id.tv_room_2).setTextColor(resources.getColor(2131099707))
                findViewById<TextView>(R.id.tv_room_2).setBackgroundResource(2131230887)
                findViewById<TextView>(R.id.tv_room_3).setTextColor(resources.getColor(2131099707))
                findViewById<TextView>(R.id.tv_room_3).setBackgroundResource(2131230887)
                name_layout_1.visibility = View.VISIBLE
                name_layout_2.visibility = View.GONE
                name_layout_3.visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_room_2).setTextColor(resources.getColor(2131099706))
                findViewById<TextView>(R.id.tv_room_2).setBackgroundResource(2131230831)
                findViewById<TextView>(R.id.tv_room_1).setTextColor(resources.getColor(2131099707))
                findViewById<TextView>(R.id.tv_room_1).setBackgroundResource(2131230887)
                findViewById<TextView>(R.id.tv_room_3).setTextColor(resources.getColor(2131099707))
                findViewById<TextView>(R.id.tv_room_3).setBackgroundResource(2131230887)
                name_layout_1.visibility = View.VISIBLE
                name_layout_2.visibility = View.VISIBLE
                name_layout_3.visibility = View.GONE
            }
            3 -> {
                findViewById<TextView>(R.id.tv_room_3).setTextColor(resources.getColor(2131099706))
                findViewById<TextView>(R.id.tv_room_3).setBackgroundResource(2131230831)
                findViewById<TextView>(R.id.tv_room_2).setTextColor(resources.getColor(2131099707))
                findViewById<TextView>(R.id.tv_room_2).setBackgroundResource(2131230887)
                findViewById<TextView>(R.id.tv_room_1).setTextColor(resources.getColor(2131099707))
                findViewById<TextView>(R.id.tv_room_1).setBackgroundResource(2131230887)
                name_layout_1.visibility = View.VISIBLE
                name_layout_2.visibility = View.VISIBLE
                name_layout_3.visibility = View.VISIBLE
            }
        }
        roomPrice?.let {
            // Formatting with %s yields the float's string form unchanged. For example, "199.5"
            // with 3 rooms shows "598.5".
            findViewById<TextView>(R.id.tv_online_price)?.text = String.format("%s",(it.toFloat()*roomCount).toString())
            findViewById<TextView>(R.id.tv_price)?.text = String.format("%s",(it.toFloat()*roomCount).toString())
        }
        findViewById<TextView>(R.id.tv_date_count)?.text = dayCount.toString() + "晚，"+roomCount+"间共"
        findViewById<TextView>(R.id.tv_total_date).text = roomCount.toString()+"间"
        // The adapter receives the room count, and notifyDataSetChanged redraws the visible rows
        // so each one reflects the new quantity.
        priceAdapter.setQuantity(roomCount)
        priceAdapter.notifyDataSetChanged()
    }

    // Presenter callback after a successful order creation. It copies the order summary fields
    // from data.result into the PayRoomData passed to the payment screen.
    override fun onHotelOrderDetails(data: HotelOrderDetailsData) {
        val payRoomData = PayRoomData()
        payRoomData.checkInDate = data.result.checkInDate
        payRoomData.checkOutDate = data.result.checkOutDate
        payRoomData.numOfRooms = data.result.numOfRooms
        payRoomData.numOfPerson = data.result.numOfPerson
        payRoomData.roomName = data.result.roomName
        payRoomData.roomImageUrl = data.result.roomImageUrl
        payRoomData.roomBreakfastType = data.result.roomBreakfastType
        payRoomData.hotelName = data.result.hotelName
        payRoomData.hotelImageUrl = data.result.hotelImageUrl
        payRoomData.orderNo = data.result.orderNo
        payRoomData.orderPrice = data.result.orderPrice
        val cancellationPolicyList = data.result.hotel.cancellationPolicyList
        cancellationPolicyList?.takeIf { it.isNotEmpty() }?.let {
            // Only the first cancellation policy is used. A null or empty list leaves
            // freeCancelTime unset for the pay screen.
            val time = it[0]
            // Parses fromDate with a seconds-precision pattern and reformats it without seconds.
            payRoomData.freeCancelTime = TimeUtils.dateFormat(
                TimeUtils.dateStrToMillis(time.fromDate, "yyyy-MM-dd HH:mm:ss"),
                "yyyy-MM-dd HH:mm"
            )
        }
        newIntentBuilder(HotelPayActivity::class.java).apply {
            putArgument("data",payRoomData)
        }.start()
        // Closing this screen means Back from the payment screen skips the filled-in form.
        finish()
    }
}
