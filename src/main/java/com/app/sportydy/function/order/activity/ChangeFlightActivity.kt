/*
 * Lets the user pick a new travel date for an existing order and lists the flights available for
 * it, with the date shown in a horizontal strip. selectDate rebuilds the strip around the chosen
 * day and wires up its click handler. That handler and the calendar picker both change
 * selectedTime and then call requestFlightChangeInfo. The presenter's answer arrives in
 * onChangeFlight, which fills flightInfoAdapter. Tapping a flight forwards it, together with the
 * fee text and price stored on that adapter, to ConfirmChangeActivity and closes this screen. A
 * PayStatusEvent posted on EventBus also closes it.
 */
package com.app.sportydy.function.order.activity

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.sportydy.R
import com.app.sportydy.order.model.ChangeFlightModel
import com.app.sportydy.order.presenter.ChangeFlightPresenter
import com.app.sportydy.view.order.ChangeFlightView
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.order.adapter.ChangFlightInfoAdapter
import com.app.sportydy.function.order.bean.ChangeFlightData
import com.app.sportydy.function.ticket.adapter.DateOneWayAdapter
import com.app.sportydy.function.ticket.bean.DateFilterBean
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.function.ticket.utlis.CenterLayoutManager
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.newIntentBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * 改签 选择航班
 */
class ChangeFlightActivity :
    SportBaseActivity<ChangeFlightModel, ChangeFlightView, ChangeFlightPresenter>(),
    ChangeFlightView {
    private lateinit var dateList: ArrayList<DateFilterBean>
    private lateinit var dateAdapter: DateOneWayAdapter
    /**
     * Index in dateList of the selected day; the strip scrolls to it and it is cleared on the next
     * click.
     */
    private var scrollIndex: Int = 0
    private var pageDays: Int = 5//修改改签日期的时候，每次修改的天数

    /**
     * Epoch millis of the day being queried; requestFlightChangeInfo formats it as yyyy-MM-dd.
     */
    private var selectedTime: Long = 0L//改签的日期

    //还需添加的项数
    private var pendingDays: Int = 0

    /**
     * Besides the flight list, this adapter holds the fee text and price from the last response,
     * which the item click passes on.
     */
    val flightInfoAdapter = ChangFlightInfoAdapter()
    private var orderNo = ""

    override fun getLayoutId(): Int {
        return 2131492906
    }

    /**
     * Fields are set up here before initView runs, so selectDate can fill the list and adapter.
     */
    init {
        dateList = ArrayList()
        pageDays = 5
        dateAdapter = DateOneWayAdapter()
    }

    /**
     * Registers for PayStatusEvent here; onDestroy unregisters it.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        //出发日期
        val departureTime = intent.getLongExtra("departureTime", 0)
        orderNo = intent.getStringExtra("outOrderNo")
        // Builds the strip around the original departure day and sends the first flight query.
        selectDate(departureTime)
        findViewById<ImageView>(R.id.iv_calendar).setOnClickListener {
            showDatePicker(selectedTime)
        }
        findViewById<RecyclerView>(R.id.content_recyclerview).apply {
            adapter = flightInfoAdapter
        }
        val passengers = intent.getParcelableArrayListExtra<Parcelable>("passengers")
        // The clicked row is cast to FlightsBean, so every item in flightInfoAdapter must be that
        // type.
        flightInfoAdapter.setOnItemClickListener { adapter, view, position ->
            val dataBean =
                flightInfoAdapter.data[position] as TicketSelectResponse.ResultBean.FlightsBean
            newIntentBuilder(this, ConfirmChangeActivity::class.java)
                .putArgument("dataBean", dataBean)
                .putExtra("changeFile", flightInfoAdapter.extraText)
                .putExtra("outOrderNo", orderNo)
                .putArgument("changeMoney", flightInfoAdapter.price)
                .putParcelableList("passengers", passengers)
                .start()
            // Closes this screen so going back from the confirm screen skips the flight list.
            finish()
        }
    }

    private fun requestFlightChangeInfo() {
        val params = HashMap<String, Any>()
        params["flightTime"] = TimeUtils.dateFormat(selectedTime, "yyyy-MM-dd")
        params["outOrderNo"] = orderNo
        presenter?.changeFlight(params)
    }

    /**
     * Resets the strip: first the chosen day, then extra days on both sides, then scrolls and
     * queries flights for that day.
     */
    private fun selectDate(datetime: Long) {
        selectedTime = datetime
        dateList.clear()
        val nowDate = System.currentTimeMillis()
        val bean1 = DateFilterBean()
        bean1.dateTime = datetime
        bean1.isSelected = true
        dateList.add(bean1)
        // When the day is today, only later days are added: 1 + 5 = 6 entries, with the selection
        // at index 0.
        if (TimeUtils.isSameData(datetime.toString(), nowDate.toString())) {//选择的是今天
            appendDays(datetime, pageDays)
            scrollIndex = 0
            pendingDays = 0
        } else {
            // For example, a day 8 days from today gives gap 8, which is more than 5. Five earlier
            // days are prepended and five later ones appended, so 11 entries with the selection at
            // index 5, and pendingDays 3. A gap of 3 instead prepends 3 days, puts the selection
            // at index 3 and sets pendingDays to 0.
            val gap = abs(TimeUtils.getGapDay(datetime, nowDate))
            pendingDays = gap
            if (gap > pageDays) {//向左右两个方向加显示的日期差超过了pageDays
                prependDays(datetime, -pageDays)
                appendDays(datetime, pageDays)
                pendingDays -= pageDays
                scrollIndex = pageDays
            } else {
                prependDays(datetime, -gap)
                appendDays(datetime, pageDays)
                scrollIndex = pendingDays
                pendingDays = 0
            }
        }
        //创建日期适配器滑动到第一个位置
        dateAdapter.setNewInstance(dateList)
        dateAdapter.notifyDataSetChanged()

        // A new layout manager and click listener are set on every call, and the click lambda
        // captures this layoutManager.
        val layoutManager = CenterLayoutManager(baseContext, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.date_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.date_recyclerview).adapter = dateAdapter
        // Turning off item animations keeps selection toggles and inserted days from flickering
        // while the strip scrolls.
        findViewById<RecyclerView>(R.id.date_recyclerview).itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (findViewById<RecyclerView>(R.id.date_recyclerview).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Dates are read from dateList by position, so the list must hold the same items the
        // adapter is showing.
        dateAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = dateList[position]
            val prevBean = dateList[0]
            val endBean = dateList[dateList.size - 1]
            // Tapping the day that is already selected does nothing, so no query is sent again.
            if (position != scrollIndex) {
                val oldBean = dateList[scrollIndex]
                oldBean.isSelected = false
                adapter.notifyItemChanged(scrollIndex)

                bean.isSelected = true
                adapter.notifyItemChanged(position)

                // Near the left edge, earlier days are filled in. Prepending n items moves every
                // index up by n. For example, with pendingDays 3, tapping index 2 prepends 3 days
                // and the selection becomes index 5.
                if (position <= 5 && pendingDays > 0) {//滑动后所处位置为左框，且pendingDays不为空
                    if (pendingDays > pageDays) {
                        prependDays(prevBean.dateTime, -pageDays)
                        pendingDays -= pageDays
                        scrollIndex = position + pageDays
                    } else {
                        prependDays(prevBean.dateTime, -pendingDays)
                        scrollIndex = position + pendingDays
                        pendingDays = 0
                    }

                    // Jumps to the shifted index first, so the prepended items do not push the
                    // view away, then centers it smoothly.
                    layoutManager.scrollToPositionWithOffset(scrollIndex, 0)
                    layoutManager.smoothScrollToPosition(
                        findViewById<RecyclerView>(R.id.date_recyclerview),
                        RecyclerView.State(),
                        scrollIndex
                    )
                } else if (position >= dateList.size - 6) {
                    scrollIndex = position
                    appendDays(endBean.dateTime, pageDays)
                    layoutManager.smoothScrollToPosition(
                        findViewById<RecyclerView>(R.id.date_recyclerview),
                        RecyclerView.State(),
                        scrollIndex
                    )
                } else {
                    scrollIndex = position
                    layoutManager.smoothScrollToPosition(
                        findViewById<RecyclerView>(R.id.date_recyclerview),
                        RecyclerView.State(),
                        position
                    )
                }
                // Only a real change of day triggers a new flight query.
                selectedTime = bean.dateTime
                requestFlightChangeInfo()
            }
        }
        //重要 使第一项显示在中间
        layoutManager.scrollToPosition(scrollIndex)
        layoutManager.smoothScrollToPosition(findViewById<RecyclerView>(R.id.date_recyclerview), RecyclerView.State(), scrollIndex)
        requestFlightChangeInfo()
    }

    //选择出发日期
    private fun showDatePicker(currentSelectedDate: Long) {
        // The picker allows dates from now to twelve months ahead, with the currently selected day
        // preselected.
        val calendar = Calendar.getInstance()
        val startDate = calendar.time
        calendar.add(Calendar.MONTH, 12)
        val endDate = calendar.time

        // The calendar is cleared before it is reused, so fields left from the range calculation
        // do not leak into the preselected day.
        calendar.clear()
        calendar.time = Date(currentSelectedDate)
        val preSelectDay = CalendarDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )
        calendar.clear()

        TimePicker.from(this)
            .enableAnimation(true)
            .isStick(true)
            .isShowMonthTitleView(true)
            .setDateRange(startDate, endDate)
            .setSelectionMode(SelectionMode.SINGLE)
            .setSelectCalendar(preSelectDay, null)
            .setTitleText("选择出发日期")
            .setFirstSelectDayText("去程")
            .setSelectSame(true)
            .setLastSelectDayText("返程")
            .setCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {
                override fun onCalendarSelectDay(calendarSelectDay: CalendarSelectDay<CalendarDay>) {
                    // Only a chosen first day reacts; the strip is rebuilt with the same steps as
                    // on start.
                    calendarSelectDay.firstSelectDay?.let {
                        selectDate(it.toDate().time)
                        TimePicker.from(this@ChangeFlightActivity).dismiss()
                    }
                }
            })
            .show()
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    /**
     * Returns the live list itself, so callers see and can change what the strip shows.
     */
    fun getDateList(): ArrayList<DateFilterBean> {
        return dateList
    }

    //向左边填充
    private fun prependDays(datetime: Long, days: Int) {
        // Walks back by days and drops the last entry, which is the anchor day already in the
        // list. The rest is inserted at the front in reverse, so the list stays in date order.
        val endDate = TimeUtils.dateAddDay(datetime, days)
        val intervals = TimeUtils.getIntervalDays(endDate.time, datetime)
        intervals.removeAt(intervals.size - 1)
        for (time in intervals.reversed()) {
            val bean = DateFilterBean()
            bean.dateTime = time
            dateList.add(0, bean)
        }
        dateAdapter.notifyDataSetChanged()
    }

    //向右边追加
    private fun appendDays(datetime: Long, days: Int) {
        // The same as above in the other direction: the first entry is the anchor day, so it is
        // dropped and the rest are appended.
        val endDate = TimeUtils.dateAddDay(datetime, days)
        val intervals = TimeUtils.getIntervalDays(datetime, endDate.time)
        intervals.removeAt(0)
        for (time in intervals) {
            val bean = DateFilterBean()
            bean.dateTime = time
            dateList.add(bean)
        }
        dateAdapter.notifyDataSetChanged()
    }

    override fun onChangeFlight(t: ChangeFlightData) {
        flightInfoAdapter.extraText = t.result.changeFile
        // Price is only overwritten when the response has one, so a missing value keeps the
        // previous price.
        t.result.changeMoney?.let {
            flightInfoAdapter.price = it
        }
        flightInfoAdapter.setList(t.result.flights)
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getImmersionBar()?.statusBarColor(2131099729)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any payment status event ends this screen on the main thread, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        finish()
    }

}
