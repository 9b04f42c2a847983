package com.app.sportydy.function.ticket.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec

import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse.ResultBean.FlightsBean
import com.app.sportydy.function.ticket.dialog.FlightInfoDialog
import com.app.sportydy.function.ticket.fragment.SelectTicketFragment
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_back_forth.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlaneBackForthActivity : SportBaseActivity<BaseModel<*>, BaseView, BasePresenter<BaseModel<*>, BaseView>>(), BaseView {

    /**
     * Both fragments are created in initView and must exist before showCalendar or any listener
     * runs, since they are lateinit.
     */
    private lateinit var forthFragment: SelectTicketFragment
    private lateinit var backFragment: SelectTicketFragment
    /**
     * Copied from the intent in initView. The value 1 selects economy prices in updateTotalPrice;
     * any other value selects business prices.
     */
    private var cabinClass:Int=0
    private var passengerType:Int = 1
    private var startCity:String = ""
    private var endCity:String = ""


    /**
     * Each SelectTicketFragment reports its chosen flight through this listener. A null data value
     * means no flight is currently selected.
     */
    interface FlightSelectListener {
        fun onFlightSelected(index: Int, data: FlightsBean?)
    }

    /**
     * Shared by both fragments: onPickDate opens the round-trip calendar, and onConfirm re-bounds
     * the return fragment's dates.
     */
    interface TicketActionListener {
        fun onConfirm()
        fun onPickDate()
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun updateTotalPrice(data1: FlightsBean?, data2: FlightsBean?) {
        // If either leg is unselected, the details row is hidden and the next button only shows a
        // toast instead of navigating.
        if (data1 == null || data2 == null) {
            tv_all_price.text = "--"
            details_layout.visibility = View.GONE
            tv_next.setOnClickListener { ToastUtils.showFormat("请选择航班信息") }
            return
        }
        details_layout.visibility=View.VISIBLE
        if (cabinClass==1){
            // Both prices are converted to Float and summed. For example, 500 and 620.5 display as
            // "1120.5".
            tv_all_price.text=(data1.economyClassPrice.toFloat()+data2.economyClassPrice.toFloat()).toString()
        }else{
            tv_all_price.text=(data1.businessClassPrice.toFloat()+data2.businessClassPrice.toFloat()).toString()
        }
        details_layout.setOnClickListener {
            val contentView: View = LayoutInflater.from(baseContext).inflate(R.layout.dialog_show_price_info, null, false)
            val dialog = FlightInfoDialog(this, contentView)
            // The popup content is measured before it is shown, so its height is known in advance.
            contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val contentHeight: Int = contentView.measuredHeight
            dialog.bindFlights(data1, data2)
            val points = IntArray(2)
            bottom_layout.getLocationOnScreen(points)
            // The popup's top edge is placed one content height above the bottom bar, so it sits
            // directly over the bar. For example, a bar at y=1800 with 400px content puts the
            // popup at y=1400.
            dialog.showAtLocation(bottom_layout, Gravity.NO_GRAVITY, points[0], points[1] - contentHeight)
        }

        tv_next.setOnClickListener {
            // Outbound comes first and return second in the list handed to the passenger info
            // screen, along with the route and the cabin and passenger settings.
            val dataList = arrayListOf(data1, data2)
            newIntentBuilder(this, PlaneTicketInfoActivity::class.java).apply {
                putParcelableList("dataList", dataList)
                putArgument("startCity", startCity)
                putArgument("endCity", endCity)
                putArgument("passengerType", passengerType)
                putArgument("cabinClass", cabinClass)
            }.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCalendar() {
        // The selectable range runs from now to 12 months ahead.
        val instance = Calendar.getInstance()
        val startDate = instance.time
        instance.add(Calendar.MONTH, 12)
        val endDate = instance.time
        // 以两个碎片当前选中的日期作为日历默认选中的往返日期
        instance.clear()
        // getSelectedDate is used as epoch milliseconds. Calendar's zero-based month is passed to
        // CalendarDay unchanged.
        instance.time = Date(forthFragment.getSelectedDate())
        val startDay = CalendarDay(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH)
        )

        instance.clear()
        instance.time = Date(backFragment.getSelectedDate())
        val endDay = CalendarDay(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH)
        )

        TimePicker.from(this)
            .enableAnimation(true)
            .isStick(true)
            .isShowMonthTitleView(true)
            .setDateRange(startDate, endDate)
            .setSelectionMode(SelectionMode.RANGE)
            .setSelectCalendar(startDay, endDay)
            .setTitleText("选择往返 日期")
            .setFirstSelectDayText("去程")
            .setSelectSame(true)
            .setLastSelectDayText("返程")
            .setCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> { selectDay ->
                val firstSelectDay = selectDay.firstSelectDay
                val lastSelectDay = selectDay.lastSelectDay
                // Nothing changes until both ends of the range are picked.
                if (firstSelectDay != null && lastSelectDay != null) {
                    // The outbound fragment gets the first day as both bounds. The return fragment
                    // gets the range from the first day to the last.
                    forthFragment.showDate(
                        firstSelectDay.toDate().time,
                        firstSelectDay.toDate().time
                    )
                    backFragment.showDate(firstSelectDay.toDate().time, lastSelectDay.toDate().time)
                    // 取消时间显示
                    TimePicker.from(this@PlaneBackForthActivity).dismiss()
                }
            }).show()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_back_forth
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        EventBus.getDefault().register(this)
        iv_back.setOnClickListener { finish() }

        // These locals shadow the fields of the same name; the this-qualified assignments below
        // copy them into the fields.
        val cabinClass = intent.getIntExtra("cabinClass", 0)
        val passengerType = intent.getIntExtra("passengerType", 1)
        val arrivalAirport: String? = intent.getStringExtra("arrivalAirport")
        val departureAirport: String? = intent.getStringExtra("departureAirport")
        val mStartTime = intent.getLongExtra("mStartTime", 0L)
        val mEndTime = intent.getLongExtra("mEndTime", 0L)
        val startCityString: String? = intent.getStringExtra("startCity")
        val stopCityString:String? = intent.getStringExtra("endCity")
        tv_title.text = "$startCityString-$stopCityString"

        this.passengerType = passengerType
        // The startCity, endCity, arrivalAirport and departureAirport extras must be present,
        // because the !! assertions throw on null.
        this.startCity = startCityString!!
        this.endCity = stopCityString!!
        this.cabinClass = cabinClass

        // Index 0 marks the outbound list and index 1 the return list. The return fragment
        // receives the two airports in swapped order.
        forthFragment = SelectTicketFragment.newInstance(cabinClass, passengerType, arrivalAirport!!, departureAirport!!, mStartTime, mEndTime, 0)
        backFragment = SelectTicketFragment.newInstance(cabinClass, passengerType, departureAirport, arrivalAirport, mStartTime, mEndTime, 1)
        // These two locals are captured by both listeners and together hold the current flight
        // pair. Each callback updates its own slot, then recomputes the total from both.
        var data1: FlightsBean? = null
        var data2: FlightsBean? = null
        forthFragment.setFlightListener(object : FlightSelectListener {
            override fun onFlightSelected(index: Int, data: FlightsBean?) {
                data1 = data
                if (data != null) {
                    // Selecting a flight scrolls to the view for that leg. Clearing a selection
                    // leaves the scroll position as it is.
                    scrollView.scrollToFirstView()
                }
                this@PlaneBackForthActivity.updateTotalPrice(data1, data2)
            }
        })
        backFragment.setFlightListener(object : FlightSelectListener {
            override fun onFlightSelected(index: Int, data: FlightsBean?) {
                data2 = data
                if (data != null) {
                    scrollView.scrollToSecondView()
                }
                this@PlaneBackForthActivity.updateTotalPrice(data1, data2)
            }
        })

        val listener = object : TicketActionListener {

            override fun onConfirm() {
                // The return fragment's range is reset to span from the outbound date to its own
                // current date.
                backFragment.resetDateRange(forthFragment.getSelectedDate(), backFragment.getSelectedDate())
            }

            override fun onPickDate() {
                showCalendar()
            }
        }
        forthFragment.setCalendarListener(listener)
        backFragment.setCalendarListener(listener)

        // Both fragments listen for which scroll section is showing, and are added to their
        // containers in separate transactions.
        scrollView.addOnViewChangedListener(forthFragment)
        scrollView.addOnViewChangedListener(backFragment)
        supportFragmentManager.beginTransaction().add(R.id.first_fragment_layout, forthFragment).commit()
        supportFragmentManager.beginTransaction().add(R.id.second_fragment_layout, backFragment).commit()
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe calls skip the status bar styling when immersionBar is null.
        immersionBar?.statusBarColor(R.color.white)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration at the start of initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent){
        finish()
    }

    override fun getLoadTarget(): Any? {
        return null
    }
}
