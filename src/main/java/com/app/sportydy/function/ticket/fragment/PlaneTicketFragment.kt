/*
 * Runs the flight search form. The fields hold the chosen cities with their codes, the trip kind,
 * the dates, the cabin and the passenger type, and every handler that changes a shown field calls
 * the matching refresh method to redraw its views. initView wires the handlers and draws the
 * defaults. initData asks the presenter for the cities; the answer lands in onCityListLoaded and
 * feeds the city picker. search checks the codes and hands the state to the next screen as intent
 * arguments, using different date keys for the two trip kinds.
 */
package com.app.sportydy.function.ticket.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.custom.view.citypicker.CityPicker
import com.app.sportydy.custom.view.citypicker.adapter.OnPickListener
import com.app.sportydy.custom.view.citypicker.model.City
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.activity.PlaneBackForthActivity
import com.app.sportydy.function.ticket.activity.PlaneOneWayActivity
import com.app.sportydy.function.ticket.bean.TabEntity
import com.app.sportydy.function.ticket.dialog.SelectTicketTypeDialog
import com.app.sportydy.ticket.model.FlightCityModel
import com.app.sportydy.ticket.presenter.FlightCityPresenter
import com.app.sportydy.ticket.view.CityListCallback
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import java.util.Calendar
import java.util.Date

/**
 * 机票查询表单：出发/到达城市、单程或往返、日期、舱位、是否携带儿童。
 * Searching opens PlaneOneWayActivity (one-way) or PlaneBackForthActivity (round trip).
 */
class PlaneTicketFragment : SportBaseFragment<FlightCityModel, CityListCallback, FlightCityPresenter>(),
    CityListCallback {

    /** Groups from getFlightCities: "热门城市" first, then one group per letter. */
    private val cityGroups = LinkedHashMap<String, List<City>>()
    /**
     * The form opens on these two cities. search compares codes rather than names, so a name and
     * its code must always be changed together.
     */
    private var startCity = "北京"
    private var startCode = "BJS"
    private var endCity = "上海"
    private var endCode = "SHA"
    private var roundTrip = false
    /**
     * The full time in ms, time of day included, is kept and passed on by search. toDay and the
     * date labels use only its calendar day.
     */
    private var startTime = System.currentTimeMillis()
    // A return date 3 days after the departure, as SelectTicketFragment.resetDateRange does.
    private var endTime = startTime + 3 * 24 * 60 * 60 * 1000L
    /** 1 economy, 2 business/first (SelectTicketTypeDialog's values). */
    private var cabinClass = 1
    /** 1 adults only, 3 adults with a child: the value PlaneRuleDialog shows child rules for. */
    private var passengerType = 1

    override fun getLayoutId(): Int = R.layout.fragment_plane_ticket

    override fun getLoadTarget(): Any? = null

    /**
     * Uses requireView, so it throws if called before the view exists or after it is destroyed.
     * initView and every refresh method depend on it.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById(id)

    override fun initView() {
        val tabs = arrayListOf<CustomTabEntity>(TabEntity("单程"), TabEntity("往返"))
        val tabLayout = find<CommonTabLayout>(R.id.booking_tab)
        tabLayout.setTabData(tabs)
        tabLayout.setIconVisible(false)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only position 1 is a round trip. Switching back to one-way keeps endTime, so the
                // same return date reappears if the user taps 往返 again.
                roundTrip = position == 1
                refreshDates()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        find<View>(R.id.start_layout).setOnClickListener { pickCity(true) }
        find<View>(R.id.end_layout).setOnClickListener { pickCity(false) }
        // Swaps name and code as pairs through the two temporaries, so each city keeps its own
        // code. Only the labels are redrawn.
        find<ImageView>(R.id.image_switch).setOnClickListener {
            val name = startCity
            val code = startCode
            startCity = endCity
            startCode = endCode
            endCity = name
            endCode = code
            refreshCities()
        }
        find<View>(R.id.date_layout).setOnClickListener { pickDates() }
        find<View>(R.id.children_layout).setOnClickListener {
            // Flips between 1 and 3; refreshChild then shows the checked icon for 3.
            passengerType = if (passengerType == 1) 3 else 1
            refreshChild()
        }
        find<TextView>(R.id.tv_select_class).setOnClickListener {
            val dialog = SelectTicketTypeDialog(requireContext())
            // The dialog opens preset to the current class. cabinClass changes only when the
            // listener reports a choice.
            dialog.setSeatClass(cabinClass)
            dialog.setListener(object : SelectTicketTypeDialog.TicketTypeListener {
                override fun onTypeSelected(seatClass: Int) {
                    cabinClass = seatClass
                    refreshCabin()
                }
            })
            dialog.show()
        }
        find<TextView>(R.id.btn_query).setOnClickListener { search() }
        // Draws the defaults once, so the labels match the fields before any tap.
        refreshCities()
        refreshDates()
        refreshChild()
        refreshCabin()
    }

    override fun initData() {
        // The answer arrives in onCityListLoaded or onError. Until it does, pickCity finds
        // cityGroups empty and asks again.
        getPresenter()?.loadFlightCities()
    }

    override fun onCityListLoaded(response: LinkedHashMap<String, List<City>>) {
        // Replaces the groups rather than merging them, so a repeat load leaves one copy of each
        // group, in the response's order.
        cityGroups.clear()
        cityGroups.putAll(response)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    private fun pickCity(departure: Boolean) {
        if (cityGroups.isEmpty()) {
            // The list has not arrived (or failed): ask again.
            getPresenter()?.loadFlightCities()
            return
        }
        // The picker highlights the city currently held for that end, and a pick writes the name
        // and code back to that same end.
        CityPicker.from(this)
            .setCities(cityGroups)
            .setTitle(if (departure) "选择出发城市" else "选择到达城市")
            .setSelectCity(if (departure) startCity else endCity)
            .enableAnimation(true)
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // A null pick leaves both cities unchanged.
                    if (data == null) return
                    if (departure) {
                        startCity = data.name
                        startCode = data.code
                    } else {
                        endCity = data.name
                        endCode = data.code
                    }
                    refreshCities()
                }

                override fun onLocate() {
                }

                override fun onCancel() {
                }
            }).show()
    }

    private fun pickDates() {
        val calendar = Calendar.getInstance()
        val minDate = calendar.time
        // Allows days from today up to twelve months ahead. For example, opened on 15 March, the
        // last choosable day is 15 March of the next year.
        calendar.add(Calendar.MONTH, 12)
        val maxDate = calendar.time
        TimePicker.from(this)
            .enableAnimation(true)
            .isStick(true)
            .isShowMonthTitleView(true)
            .setDateRange(minDate, maxDate)
            .setSelectionMode(if (roundTrip) SelectionMode.RANGE else SelectionMode.SINGLE)
            .setSelectCalendar(toDay(startTime), if (roundTrip) toDay(endTime) else null)
            .setTitleText(if (roundTrip) "选择往返日期" else "选择出发日期")
            .setFirstSelectDayText("去程")
            .setLastSelectDayText("返程")
            .setSelectSame(true)
            .setCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {
                override fun onCalendarSelectDay(day: CalendarSelectDay<CalendarDay>) {
                    // Ignores the callback until a first day exists, and in round-trip mode until
                    // the return day is chosen too. A half-chosen range therefore changes nothing.
                    val first = day.firstSelectDay ?: return
                    if (roundTrip && day.lastSelectDay == null) return
                    startTime = first.toDate().time
                    if (roundTrip) endTime = day.lastSelectDay!!.toDate().time
                    // In one-way mode, a departure moved past the kept return date pushes the
                    // return to three days after the departure. For example, a departure on the
                    // 20th with a return on the 12th gives a return on the 23rd. Switching to
                    // round trip then starts from a return after the departure.
                    if (!roundTrip && endTime < startTime) endTime = startTime + 3 * 24 * 60 * 60 * 1000L
                    refreshDates()
                    // Closes the picker only after the stored dates and labels are updated.
                    TimePicker.from(this@PlaneTicketFragment).dismiss()
                }
            })
            .show()
    }

    /**
     * Drops the time of day. Calendar.MONTH is zero-based and is passed on as it is, so 5 March
     * gives CalendarDay(year, 2, 5).
     */
    private fun toDay(time: Long): CalendarDay {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        return CalendarDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
    }

    private fun search() {
        // Compares airport codes, so two different names that share a code also count as the same
        // city.
        if (startCode == endCode) {
            ToastUtils.showFormat("出发城市和到达城市不能相同")
            return
        }
        // The target screen depends on roundTrip at the moment of the tap.
        val builder = newIntentBuilder(
            requireContext(),
            if (roundTrip) PlaneBackForthActivity::class.java else PlaneOneWayActivity::class.java
        )
        builder.putArgument("cabinClass", cabinClass)
        builder.putArgument("passengerType", passengerType)
        builder.putArgument("departureAirport", startCode)
        builder.putArgument("arrivalAirport", endCode)
        builder.putArgument("startCity", startCity)
        builder.putArgument("endCity", endCity)
        // The two screens read the dates under different keys: mStartTime and mEndTime for a round
        // trip, and departureTime alone for one-way, where endTime is not sent.
        if (roundTrip) {
            builder.putArgument("mStartTime", startTime)
            builder.putArgument("mEndTime", endTime)
        } else {
            builder.putArgument("departureTime", startTime)
        }
        builder.start()
    }

    private fun refreshCities() {
        find<TextView>(R.id.tv_start_title).text = startCity
        find<TextView>(R.id.tv_end_title).text = endCity
    }

    private fun refreshDates() {
        find<TextView>(R.id.title_start_date).text = TimeUtils.dateFormat(startTime, "MM月dd日")
        find<TextView>(R.id.title_start_date_in_week).text = TimeUtils.getWeek(startTime)
        // The return views are hidden in one-way mode but still filled below, so they are current
        // when the 往返 tab shows them again.
        val returnVisibility = if (roundTrip) View.VISIBLE else View.GONE
        find<TextView>(R.id.title_end_date).visibility = returnVisibility
        find<TextView>(R.id.title_end_date_in_week).visibility = returnVisibility
        find<TextView>(R.id.title_total_date).visibility = returnVisibility
        find<TextView>(R.id.title_end_date).text = TimeUtils.dateFormat(endTime, "MM月dd日")
        find<TextView>(R.id.title_end_date_in_week).text = TimeUtils.getWeek(endTime)
        find<TextView>(R.id.title_total_date).text = "${TimeUtils.getGapDay(startTime, endTime)}天"
    }

    private fun refreshChild() {
        // passengerType 1 shows the unchecked icon, and 3 shows it checked.
        find<ImageView>(R.id.iv_children_check)
            .setImageResource(if (passengerType == 1) R.mipmap.icon_unselect else R.mipmap.icon_select)
        find<TextView>(R.id.tv_children_age).text = "携带儿童(2-12岁)"
    }

    private fun refreshCabin() {
        // Any class other than 1 shows the business/first label.
        find<TextView>(R.id.tv_select_class).text = if (cabinClass == 1) "经济舱" else "公务/头等舱"
    }
}
