/*
 * Shows one hotel order's details and lets the user act on it. initData reads the order id from
 * the intent, shows a loading page and asks the presenter for the details, which come back through
 * onHotelOrderDetails. That callback fills the views, stores the result in bookingInfo, and
 * rebuilds the operation buttons and status icon from the order's flags and status code. Buttons
 * either call the presenter (delete, cancel, refund) or open other screens (payment, hotel info),
 * and presenter results return through the HotelOrderView callbacks. Payment or order status
 * events, a new intent and the end of the payment countdown all reload the details the same way.
 */
package com.app.sportydy.function.order.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.hotel.activity.HotelInfoActivity
import com.app.sportydy.function.hotel.activity.HotelPayActivity
import com.app.sportydy.function.hotel.adapter.HotelPriceAdapter
import com.app.sportydy.function.hotel.bean.HotelPrice
import com.app.sportydy.function.hotel.bean.PayRoomData
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelOrderDetailsData
import com.app.sportydy.function.order.bean.HotelRefundData
import com.app.sportydy.function.order.bean.HotelStatusEvent
import com.app.sportydy.order.model.HotelOrderModel
import com.app.sportydy.order.presenter.HotelOrderPresenter
import com.app.sportydy.view.order.HotelOrderView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.bumptech.glide.Glide

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own HotelOrderView, so the presenter's results arrive in the override methods below.
 */
class HotelOrderDetailsActivity :
    SportBaseActivity<HotelOrderModel, HotelOrderView, HotelOrderPresenter>(),
    HotelOrderView {

    /**
     * Set from the "order_id" extra in initData and reused by every reload; reloads apply !!, so
     * it must be non-null by then.
     */
    private var orderId: String? = null
    /**
     * At most one payment countdown is kept; each rebuild of the operations cancels the old one
     * before a new one may start, and onDestroy cancels it too.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned only in onHotelOrderDetails when the response has a non-null result; the button and
     * phone handlers read it, so reading it before the first such response throws.
     */
    private lateinit var bookingInfo: HotelOrderDetailsData.ResultBean
    /**
     * One adapter is reused across reloads; onHotelOrderDetails sets the room quantity on it, then
     * showPriceList re-attaches it and replaces its data.
     */
    private val priceAdapter = HotelPriceAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chained with ?. so nothing happens when the base class provides no immersionBar.
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onDestroy() {
        //注销订阅者
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        //取消定时器
        countDownTimer?.cancel()
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    //接收支付状态事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        // Any payment status event, whatever it carries, reloads the same order so the status and
        // buttons reflect the payment.
        presenter?.loadOrderDetail(orderId!!)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before initData, because initData reads order_id from getIntent;
        // without it the previous order would be reloaded.
        setIntent(intent)
        initData()
    }

    //接收订单状态事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: HotelStatusEvent) {
        // This activity posts this event itself after a cancel attempt, so the reload also happens
        // here when the screen stays open.
        presenter?.loadOrderDetail(orderId!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_order_details
    }

    override fun getLoadTarget(): Any {
        // The base layout is the target that the loading and success states from showPageLoading
        // and showSuccess act on.
        return findViewById<LinearLayout>(R.id.base_layout)
    }

    override fun initData() {
        orderId = intent.getStringExtra("order_id")
        showPageLoading()
        presenter?.loadOrderDetail(orderId!!)
    }

    override fun initView() {
        //注册订阅者
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.layout_service).setOnClickListener {
            // Request code 10002 dials customer service and 10001 the hotel's telephone;
            // onPermissionGranted tells the two apart by these codes.
            requestPermissions(10002, Manifest.permission.CALL_PHONE)
        }
        findViewById<LinearLayout>(R.id.layout_seller).setOnClickListener {
            requestPermissions(10001, Manifest.permission.CALL_PHONE)
        }
    }

    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        // Codes other than the two from initView are ignored.
        when (requestCode) {
            10001 -> {
                CommonUtils.callPhone(bookingInfo.telephone)
            }
            10002 -> {
                CommonUtils.callPhone(bookingInfo.customerServiceTel)
            }
        }
    }

    override fun onHotelOrderDetails(it: HotelOrderDetailsData) {
        showSuccess()
        // A null result only clears the loading state; the views stay unchanged and bookingInfo
        // stays unset.
        it.result?.also { orderData ->
            bookingInfo = orderData
            findViewById<TextView>(R.id.tv_order_number)?.text = orderData.orderNo
            findViewById<TextView>(R.id.tv_order_create_time)?.text = orderData.orderDate
            // The stay range is shown only when both dates exist; each is parsed as yyyy-MM-dd,
            // reformatted with Chinese year, month and day units, and the two are joined by " - ".
            orderData.checkInDate?.also { checkInDate ->
                orderData.checkOutDate?.also { checkOutDate ->
                    val checkInTime = TimeUtils.dateStrToMillis(checkInDate, "yyyy-MM-dd")
                    val checkOutTime = TimeUtils.dateStrToMillis(checkOutDate, "yyyy-MM-dd")
                    findViewById<TextView>(R.id.tv_check_in_time)?.text =
                        "${TimeUtils.dateFormat(checkInTime, "yyyy年MM月dd日")} - ${
                            TimeUtils.dateFormat(
                                checkOutTime,
                                "yyyy年MM月dd日"
                            )
                        }"
                }
            }
            orderData.hotelName
            findViewById<TextView>(R.id.tv_hotel_room)?.text = orderData.hotelName
            findViewById<TextView>(R.id.tv_room_num).text =
                "${orderData.numOfRooms}间"
            findViewById<TextView>(R.id.tv_room_class).text = orderData.roomName
            // The quantity goes to the adapter before showPriceList hands it the price list.
            priceAdapter.setQuantity(orderData.numOfRooms)

            orderData.hotel?.also { hotel ->
                hotel.ratePlanList?.get(0)?.also {
                    showPriceList(it.priceList, it.breakfastType)
                }
                // Only the first policy's fromDate counts; the label first gets the plain date and
                // time, which is then overwritten by the comparison below.
                hotel.cancellationPolicyList?.takeIf { it.isNotEmpty() }?.let { policyList ->
                    val time = policyList[0]
                    val freeTime = TimeUtils.dateStrToMillis(time.fromDate, "yyyy-MM-dd HH:mm:ss")
                    findViewById<TextView>(R.id.free_time).text =
                        TimeUtils.dateFormat(freeTime, "yyyy-MM-dd HH:mm")
                    // A fromDate later than now gives that date followed by the free-cancellation
                    // text; a fromDate at or before now gives the cannot-cancel text.
                    if (freeTime > System.currentTimeMillis()) {
                        findViewById<TextView>(R.id.free_time).text = "${
                            TimeUtils.dateFormat(
                                freeTime,
                                "yyyy-MM-dd"
                            )
                        }前免费取消订单"
                    } else {
                        findViewById<TextView>(R.id.free_time).text = "不可取消"
                    }
                }
            }
            findViewById<TextView>(R.id.tv_pay_amount)?.text = "¥${orderData.orderPrice}"
            orderData.contact?.also {
                findViewById<TextView>(R.id.tv_travel_name)?.text = "${it.name?.first}${it.name?.last}"
                findViewById<TextView>(R.id.tv_phone_number)?.text = it.phone
            }

            // Glide uses the image view's own context, and the placeholder shows until
            // roomImageUrl loads.
            Glide.with(
                findViewById<ImageView>(R.id.iv_hotel_room)?.context!!
            ).load(orderData.roomImageUrl).placeholder(R.mipmap.default_hotel_room)
                .into(findViewById<ImageView>(R.id.iv_hotel_room))

            // Old buttons are cleared before updateOperations adds new ones, so repeated reloads
            // do not pile up duplicates.
            findViewById<LinearLayout>(R.id.options_layout).removeAllViews()
            findViewById<TextView>(R.id.tv_order_status)?.text = orderData.statusText
            updateOperations(orderData.status)
            updateStatusIcon(orderData.status)
        }
    }

    /**
     * Hides the countdown and stops any running timer first, then appends buttons in a fixed
     * order: delete, cancel and refund from bookingInfo's flags, then the status-specific ones.
     * Status 0 shows the countdown and adds the pay button; 10, 20, 50 and 51 add the rebook
     * button; any other status adds nothing more.
     */
    private fun updateOperations(type: Int) {
        findViewById<TextView>(R.id.tv_order_time).visibility = View.GONE
        countDownTimer?.cancel()
        // 是否可以删除
        if (bookingInfo.isDelete) {
            addOperationButton("删除订单")
        }
        // 是否可以取消订单 + 未支付前
        if (bookingInfo.isNotPayCancel) {
            addOperationButton("取消订单")
        }

        // 是否可以申请退款
        if (bookingInfo.isPayCancel) {
            addOperationButton("申请退款")
        }

        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tv_order_time).visibility = View.VISIBLE
                // needPayRemaining is in seconds and the timer takes milliseconds, so 900 becomes
                // 900000; a value of 0 or less starts no timer, and the countdown view stays
                // visible without new text.
                startCountdown(bookingInfo.needPayRemaining * 1000)
                addOperationButton("去支付")
            }
            10, 20, 50 -> {
                addOperationButton("再次预定")
            }
            51 -> {
                addOperationButton("再次预定")
            }
        }
    }

    /**
     * Resets the icon to 28dp square on every call so a previous status's size does not carry
     * over; status 0 switches to a 37 by 19 dp icon, 10 and 20 pick their own images, and every
     * other code falls back to a single default image.
     */
    private fun updateStatusIcon(type: Int) {
        findViewById<ImageView>(R.id.iv_order_status).layoutParams.let {
            val lp = it as RelativeLayout.LayoutParams
            lp.height = resources.getDimensionPixelSize(R.dimen.dp_28)
            lp.width = resources.getDimensionPixelSize(R.dimen.dp_28)
            when (type) {
                0 -> {
                    lp.height = resources.getDimensionPixelSize(R.dimen.dp_19)
                    lp.width = resources.getDimensionPixelSize(R.dimen.dp_37)
                    findViewById<ImageView>(R.id.iv_order_status)
                        .setImageResource(R.mipmap.ic_order_status_wait_pay)
                }
                10 -> {
                    findViewById<ImageView>(R.id.iv_order_status)
                        .setImageResource(R.mipmap.ic_order_status_done)
                }
                20 -> {
                    findViewById<ImageView>(R.id.iv_order_status)
                        .setImageResource(R.mipmap.iv_order_status_top)
                }
                else -> {
                    findViewById<ImageView>(R.id.iv_order_status)
                        .setImageResource(2131624083)
                }
            }
            lp
        }.let {
            // setLayoutParams makes the view lay out again with the changed size; editing the
            // fields alone would not request that.
            findViewById<ImageView>(R.id.iv_order_status).setLayoutParams(it)
        }
    }

    /**
     * Breakfast type 2 shows the with-breakfast text and any other value the without-breakfast
     * text; the label is shown even when priceList is null, while the list setup below runs only
     * for a non-null list.
     */
    private fun showPriceList(priceList: List<HotelPrice>?, breakfastType: Int) {
        // 早餐类型 2:含早
        findViewById<TextView>(R.id.tv_breakfast).visibility = View.VISIBLE
        when (breakfastType) {
            2 -> findViewById<TextView>(R.id.tv_breakfast).text = "含早餐"
            else -> findViewById<TextView>(R.id.tv_breakfast).text = "无早餐"
        }
        priceList?.apply {
            priceAdapter.setBreakfastType(breakfastType)
            val linearLayoutManager = LinearLayoutManager(this@HotelOrderDetailsActivity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            // The layout manager and adapter are re-attached on every reload.
            findViewById<RecyclerView>(R.id.price_list_view).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.price_list_view).adapter = priceAdapter
            priceAdapter.setNewInstance(priceList as ArrayList<HotelPrice>)
        }
    }

    /**
     * Styles and wires the inflated button by its exact label text, so a label matching no branch
     * still shows but has no click listener; buttons are appended to options_layout in call order.
     */
    fun addOperationButton(name: String) {
        val button = View.inflate(baseContext, R.layout.add_operation_button_item, null)
        val buttonTv = button.findViewById<TextView>(R.id.button_text)
        buttonTv.text = name
        when (name) {
            "删除订单" -> {
                buttonTv.setTextColor(resources.getColor(R.color.red_F1566A))
                buttonTv.setBackgroundResource(R.drawable.layer_list_red_stroke)
                buttonTv.setOnClickListener {
                    AlertDialog.Builder(this)
                        .setTitle("确定删除该订单么?")
                        .setCancelable(true)
                        .setPositiveButton(
                            "确定"
                        ) { dialog, which -> presenter?.cancelOrder(bookingInfo.orderNo) }
                        .setNegativeButton(
                            "取消"
                        ) { _, _ -> }
                        .show()
                }
            }
            "去支付" -> {
                buttonTv.setTextColor(resources.getColor(R.color.orange_FFBC13))
                buttonTv.setBackgroundResource(R.drawable.layer_list_orange_stroke)
                buttonTv.setOnClickListener {
                    // The payment screen receives a PayRoomData filled field by field from
                    // bookingInfo, plus the free-cancel time worked out below.
                    val payRoomData = PayRoomData()
                    payRoomData.checkInDate = bookingInfo.checkInDate
                    payRoomData.checkOutDate = bookingInfo.checkOutDate
                    payRoomData.numOfRooms = bookingInfo.numOfRooms
                    payRoomData.numOfPerson = bookingInfo.numOfPerson
                    payRoomData.roomName = bookingInfo.roomName
                    payRoomData.roomImageUrl = bookingInfo.roomImageUrl
                    payRoomData.roomBreakfastType = bookingInfo.roomBreakfastType
                    payRoomData.hotelName = bookingInfo.hotelName
                    payRoomData.hotelImageUrl = bookingInfo.hotelImageUrl
                    payRoomData.orderNo = bookingInfo.orderNo
                    payRoomData.orderPrice = bookingInfo.orderPrice
                    bookingInfo.hotel.let {
                        // freeCancelTime stays unset when the order's cancellation policy list is
                        // missing or empty.
                        it.cancellationPolicyList?.takeIf { it.isNotEmpty() }?.let { policyList ->
                            val time = policyList[0]
                            val freeTime = TimeUtils.dateStrToMillis(time.fromDate, "yyyy-MM-dd HH:mm:ss")
                            payRoomData.freeCancelTime =
                                TimeUtils.dateFormat(freeTime, "yyyy-MM-dd HH:mm")
                        }
                    }
                    newIntentBuilder(this, HotelPayActivity::class.java).apply {
                        putArgument("data", payRoomData)
                        start()
                    }
                }
            }
            "申请退款" -> {
                buttonTv.setTextColor(resources.getColor(R.color.red_F1566A))
                buttonTv.setBackgroundResource(R.drawable.layer_list_red_stroke)
                buttonTv.setOnClickListener {
                    // On success, onHotelRefund opens the refund detail screen with the returned
                    // confirmId.
                    presenter?.applyRefund(bookingInfo.orderNo)
                }
            }
            "再次预定" -> {
                buttonTv.setTextColor(resources.getColor(R.color.orange_FFBC13))
                buttonTv.setBackgroundResource(R.drawable.layer_list_orange_stroke)
                buttonTv.setOnClickListener {
                    // Rebooking opens the hotel info screen with the order's hotel id and an empty
                    // city code.
                    newIntentBuilder(this, HotelInfoActivity::class.java)?.apply {
                        putExtra("hotel_id", bookingInfo.hotel.hotelID)
                    }?.apply {
                        putExtra("city_code", "")
                    }?.start()
                }
            }
            "取消订单" -> {
                buttonTv.setTextColor(resources.getColor(R.color.red_F1566A))
                buttonTv.setBackgroundResource(R.drawable.layer_list_red_stroke)
                buttonTv.setOnClickListener {
                    AlertDialog.Builder(this)
                        .setTitle("确定取消该订单么?")
                        .setCancelable(true)
                        .setPositiveButton(
                            "确定"
                        ) { dialog, which -> presenter?.confirmCancel(bookingInfo.orderNo) }
                        .setNegativeButton(
                            "取消"
                        ) { _, _ -> }
                        .show()
                }
            }
        }
        findViewById<LinearLayout>(R.id.options_layout).addView(button)
    }


    /**
     * Does nothing for a time of zero or less; otherwise it ticks once per second, and onFinish
     * reloads the order so the server's status replaces the expired pay state.
     */
    private fun startCountdown(time: Long) {
        if (time > 0) {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(time, 1000) {
                override fun onFinish() {
                    // 刷新状态
                    initData()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // For example, 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5
                    // seconds and formats as "01小时02分05秒".
                    val second = (millisUntilFinished / 1000).toInt() // 转化为秒
                    val hour = second / 3600  // 直接得出小时数
                    val minute = second % 3600 / 60  // 取余小时数的余数秒数后再除以 60 得到分钟数
                    val sec = second % 60  // 取余分钟数的余数秒数 得到秒
                    val countTime =
                        String.format(Locale.CHINA, "%02d小时%02d分%02d秒", hour, minute, sec)
                    // The text shows the remaining time followed by the closing wording.
                    findViewById<TextView>(R.id.tv_order_time).text = "剩余${countTime}关闭"
                }
            }.also {
                it.start()
            }
        }
    }

    override fun onHotelCancelSuccess(t: HotelOrderCancelResponse) {
        // Posting HotelStatusEvent(1) lets other subscribers refresh their order data before this
        // screen closes.
        EventBus.getDefault().post(HotelStatusEvent(1))
        finish()
    }

    override fun onHotelCancelError(t: HotelOrderCancelResponse) {
        // The same event still reaches this activity's own subscriber, so the order reloads and
        // the screen stays open.
        EventBus.getDefault().post(HotelStatusEvent(1))
    }

    override fun onHotelRefund(t: HotelRefundData) {
        //申请退款
        newIntentBuilder(this, HotelRefundDetailActivity::class.java).apply {
            // The refund detail screen gets the confirmId from the response, plus the price as a
            // string, the order number under "order_id" and the hotel name from bookingInfo.
            putExtra("confirmId", t.result.confirmId)
            putExtra("order_price", bookingInfo.orderPrice.toString())
            putExtra("order_id", bookingInfo.orderNo)
            putExtra("hotel_name", bookingInfo.hotelName)
        }?.start()
    }


}
