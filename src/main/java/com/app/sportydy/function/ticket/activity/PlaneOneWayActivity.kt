/*
 * Shows the one-way flights for a route, above a strip of dates that scrolls sideways around the
 * chosen departure day, and reloads the flights whenever another day is picked. initView copies
 * the route and passenger options from the intent into one shared TicketSelectRequest and then
 * calls selectDate. selectDate builds dateList, wires up the date adapter and asks the presenter
 * for flights, and the presenter answers through onFlightsLoaded. Tapping near either end of the
 * strip extends it with prependDates or appendDates, while selectedIndex is kept on the
 * highlighted day. A day picked in the calendar goes back through selectDate, and a payment status
 * event closes the screen.
 */
package com.app.sportydy.function.ticket.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.adapter.DateOneWayAdapter
import com.app.sportydy.function.ticket.adapter.PlaneOneWayAdapter
import com.app.sportydy.function.ticket.bean.DateFilterBean
import com.app.sportydy.function.ticket.bean.request.TicketSelectRequest
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse.ResultBean.FlightsBean
import com.app.sportydy.function.ticket.utlis.CenterLayoutManager
import com.app.sportydy.ticket.model.TicketSelectModel
import com.app.sportydy.ticket.presenter.TicketSelectPresenter
import com.app.sportydy.ticket.view.FlightListCallback
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.newIntentBuilder
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_plane_one_way.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des: 单程界面
 */
class PlaneOneWayActivity :
    SportBaseActivity<TicketSelectModel, FlightListCallback, TicketSelectPresenter>(),
    FlightListCallback {

    /**
     * Reused for every query: only flightTime is rewritten per day, so the route, cabin and
     * passenger fields set in initView carry over.
     */
    val request: TicketSelectRequest = TicketSelectRequest()
    /**
     * Days in ascending order; selectDate leaves exactly one entry flagged isSelected, the one at
     * selectedIndex.
     */
    val dateList: ArrayList<DateFilterBean> = ArrayList()
    private val dateAdapter: DateOneWayAdapter = DateOneWayAdapter() // 日期 适配器

    val planeAdapter: PlaneOneWayAdapter = PlaneOneWayAdapter()
    /**
     * Number of days added to one side of the strip in each extension step.
     */
    private var preloadDays: Int = 5
    // days before the first loaded date that can still be loaded
    private var remainingDays: Int = 0
    /**
     * Position of the highlighted day in dateList; it must be shifted whenever days are inserted
     * at the front.
     */
    private var selectedIndex: Int = 0
    /**
     * Day currently being queried; the calendar opens with this day preselected.
     */
    private var selectedTime: Long = 0L
    /**
     * Inflated once in initView and re-attached below each loaded flight list.
     */
    lateinit var footerView: View

    /**
     * Rebuilds the strip around time, then issues the first query for it. The strip holds at most
     * preloadDays earlier days, never reaching before today, plus preloadDays later days.
     */
    private fun selectDate(time: Long) {
        dateList.clear()
        val now = System.currentTimeMillis()
        val dateBean = DateFilterBean()
        dateBean.dateTime = time
        dateBean.isSelected = true
        dateList.add(dateBean)
        // Departure is today, so no earlier days are offered and the selected day sits at index 0.
        if (TimeUtils.isSameData(time.toString(), now.toString())) {
            appendDates(time, preloadDays)
            remainingDays = 0
            selectedIndex = 0
        } else {
            // Example: departure 8 days ahead gives a gap of 8 > 5. Five earlier days are
            // prepended and five later days appended, for 11 items, with selectedIndex 5 and 3
            // days still available to prepend later.
            remainingDays =
                Math.abs(TimeUtils.getGapDay(time, now))
            if (remainingDays > preloadDays) {
                prependDates(time, -preloadDays)
                appendDates(time, preloadDays)
                remainingDays -= preloadDays
                selectedIndex = preloadDays
            } else {
                // Example: departure 3 days ahead prepends 3 days, for 9 items, with selectedIndex
                // 3 and nothing left to prepend.
                prependDates(time, -remainingDays)
                appendDates(time, preloadDays)
                selectedIndex = remainingDays
                remainingDays = 0
            }
        }
        dateAdapter.setNewInstance(dateList)
        dateAdapter.notifyDataSetChanged()

        // A new manager and click listener are installed on each call, so the listener always
        // scrolls with the manager of the current strip.
        val manager =
            CenterLayoutManager(
                baseContext,
                LinearLayoutManager.HORIZONTAL, false
            )
        date_recyclerview.layoutManager = manager
        date_recyclerview.adapter = dateAdapter
        // Animations are disabled so that swapping the highlight and inserting many days happen at
        // once, without any flicker.
        date_recyclerview.itemAnimator?.addDuration = 0
        date_recyclerview.itemAnimator?.changeDuration = 0
        date_recyclerview.itemAnimator?.moveDuration = 0
        date_recyclerview.itemAnimator?.removeDuration = 0
        (date_recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dateAdapter.setOnItemClickListener { adapter, _, position ->
            val clickDate = dateList[position]
            // Read before any insertion, so they hold the first and last days as they were at the
            // time of the tap.
            val nowDate = dateList[0]
            val nowDate1 = dateList[dateList.size - 1]
            if (position == selectedIndex) {
                return@setOnItemClickListener
            }
            // Cleared at the old index, before selectedIndex is shifted by any insertion below.
            dateList[selectedIndex].isSelected = false
            adapter.notifyItemChanged(selectedIndex)
            clickDate.isSelected = true
            adapter.notifyItemChanged(position)
            // A tap within the first six items extends the strip backwards, capped by
            // remainingDays. Example: with remainingDays 3, tapping position 2 prepends 3 days, so
            // selectedIndex becomes 5 and remainingDays 0.
            if (position <= 5 && remainingDays > 0) {
                if (remainingDays > preloadDays) {
                    prependDates(nowDate.dateTime, -preloadDays)
                    remainingDays -= preloadDays
                    selectedIndex = position + preloadDays
                } else {
                    prependDates(nowDate.dateTime, -remainingDays)
                    selectedIndex = position + remainingDays
                    remainingDays = 0
                }
                // The inserted days pushed the tapped item to selectedIndex, so the view jumps
                // there before the smooth scroll.
                manager.scrollToPositionWithOffset(selectedIndex, 0)
                manager.smoothScrollToPosition(
                    date_recyclerview,
                    RecyclerView.State(), selectedIndex
                )
            } else {
                // A tap within the last six items appends preloadDays more days after the current
                // last day; forward growth has no cap here.
                if (position >= dateList.size - 6) {
                    selectedIndex = position
                    appendDates(nowDate1.dateTime, preloadDays)
                    manager.smoothScrollToPosition(
                        date_recyclerview,
                        RecyclerView.State(), selectedIndex
                    )
                } else {
                    selectedIndex = position
                    manager.smoothScrollToPosition(
                        date_recyclerview,
                        RecyclerView.State(), position
                    )
                }

            }
            // The tapped bean's object is unchanged by the insertions, so its date stays valid
            // after the strip grows.
            selectedTime = clickDate.dateTime
            request.flightTime =
                TimeUtils.dateFormat(clickDate.dateTime, "yyyy-MM-dd")
            val list = ArrayList<TicketSelectRequest>()
            list.add(request)
            presenter?.loadTicketSelect(list)
            // Old results and the footer are cleared at once, so stale flights are not shown while
            // the new day loads.
            planeAdapter.removeAllFooterView()
            planeAdapter.data.clear()
            planeAdapter.notifyDataSetChanged()
        }
        manager.scrollToPosition(selectedIndex)
        manager.smoothScrollToPosition(
            date_recyclerview,
            RecyclerView.State(), selectedIndex
        )

        // Initial query for the day passed in; later days are queried from the click handler.
        request.flightTime = TimeUtils.dateFormat(time, "yyyy-MM-dd")
        selectedTime = time
        val list = ArrayList<TicketSelectRequest>()
        list.add(request)
        presenter?.loadTicketSelect(list)
    }

    /**
     * Opens a single-selection calendar limited to today through twelve months ahead, with the
     * currently queried day preselected.
     */
    private fun openCalendar(timeToMilliseconds: Long) {
        val calendar = Calendar.getInstance()
        val startDate = calendar.time
        calendar.add(Calendar.MONTH, 12)
        val endData = calendar.time
        // The same Calendar is reused, first to read today's range and then to split the selected
        // timestamp into year, month and day.
        calendar.clear()
        calendar.time = Date(timeToMilliseconds)
        val currentDay =
            CalendarDay(
                calendar[java.util.Calendar.YEAR],
                calendar[java.util.Calendar.MONTH],
                calendar[java.util.Calendar.DAY_OF_MONTH]
            )
        calendar.clear()
        TimePicker
            .from(this)
            .enableAnimation(true)
            .isStick(true)
            .isShowMonthTitleView(true)
            .setDateRange(startDate, endData)
            .setSelectionMode(SelectionMode.SINGLE)   // 设置单选或多选
            .setSelectCalendar(currentDay, null)   // 设置默认选中的时间
            .setTitleText("选择出发日期")   //设置标题
            .setFirstSelectDayText("去程")   //设置开始日期specialTex
            .setSelectSame(true)
            .setLastSelectDayText("返程")
            .setCalendarSelectDayListener(object :  //选中日期回调
                OnCalendarSelectDayListener<CalendarDay?> {

                // Only the first selected day is used. If it is null, nothing happens and the
                // picker stays open; otherwise the strip is rebuilt around that day and the picker
                // is closed.
                override fun onCalendarSelectDay(calendarSelectDay: CalendarSelectDay<CalendarDay?>) {
                    var startCalendar: CalendarDay? = null
                    startCalendar = calendarSelectDay.firstSelectDay
                    if (startCalendar != null) {
                        val currentDay: Date = startCalendar.toDate()
                        selectDate(currentDay.time)
                        TimePicker.from(this@PlaneOneWayActivity).dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Inserts the days between date+num and date at the front of dateList; num is negative. The
     * last element of the interval list is dropped. Inserting the rest at index 0 in reversed
     * order keeps them in the interval's original order at the head.
     */
    private fun prependDates(date: Long, num: Int) {
        val before = TimeUtils.dateAddDay(date, num)
        var timeList = TimeUtils.getIntervalDays(before.time, date)
        timeList.removeAt(timeList.size - 1)
        for (time in timeList.reversed()) {
            val dateBean = DateFilterBean()
            dateBean.dateTime = time
            dateList.add(0, dateBean)
        }
        dateAdapter.notifyDataSetChanged()
    }

    /**
     * Adds the days from the interval between date and date+num to the end of dateList, dropping
     * the first element of the interval list.
     */
    private fun appendDates(date: Long, num: Int) {
        val after = TimeUtils.dateAddDay(date, num)
        var timeList = TimeUtils.getIntervalDays(date, after.time)
        timeList.removeAt(0)
        for (time in timeList) {
            val dateBean = DateFilterBean()
            dateBean.dateTime = time
            dateList.add(dateBean)
        }
        dateAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plane_one_way
    }

    override fun getLoadTarget(): Any? {
        return null
    }


    override fun initView() {
        EventBus.getDefault().register(this)
        // Missing extras fall back to cabinClass 1 and passengerType 0.
        val cabinClass = intent.getIntExtra("cabinClass", 1)
        val passengerType = intent.getIntExtra("passengerType", 0)
        val arrivalAirport = intent.getStringExtra("arrivalAirport")
        val departureAirport = intent.getStringExtra("departureAirport")
        val startCity = intent.getStringExtra("startCity")
        val endCity = intent.getStringExtra("endCity")
        // A missing departure time arrives as 0L and is passed to selectDate unchanged.
        val departureTime = intent.getLongExtra("departureTime", 0L)
        tv_title.text = "$startCity-$endCity"
        footerView = View.inflate(baseContext, R.layout.layout_plane_guarantee, null)
        request.arrCityCode = arrivalAirport
        request.depCityCode = departureAirport
        request.cabinClass = cabinClass
        request.passengerType = passengerType
        selectDate(departureTime)
        planeAdapter.setCabinType(cabinClass)
        planeAdapter.setChildFlag(passengerType)
        content_recyclerview.adapter = planeAdapter
        // Opens the detail screen with a one-element list holding the tapped flight, along with
        // the same city, passenger and cabin options.
        planeAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = planeAdapter.data[position] as FlightsBean
            val data = ArrayList<FlightsBean>()
            data.add(bean)
            val builder = newIntentBuilder(this, PlaneTicketInfoActivity::class.java)
            builder.putParcelableList("dataList", data)
            builder.putArgument("startCity", startCity)
            builder.putArgument("endCity", endCity)
            builder.putArgument("passengerType", passengerType)
            builder.putArgument("cabinClass", cabinClass)
            builder.start()
        }
        iv_calendar.setOnClickListener {
            openCalendar(selectedTime)
        }
        planeAdapter.setEmptyView(R.layout.view_empty_layout)
    }

    override fun initData() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    /**
     * Replaces any shown results with the new list and appends the guarantee footer after the
     * flights.
     */
    override fun onFlightsLoaded(data: List<FlightsBean>) {
        planeAdapter.removeAllFooterView()
        planeAdapter.data.clear()
        planeAdapter.notifyDataSetChanged()
        planeAdapter.addData(data)
        planeAdapter.addFooterView(footerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(R.color.white)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so the activity no longer receives payment events
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Any PayStatusEvent closes this screen on the main thread, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        finish()
    }
}
