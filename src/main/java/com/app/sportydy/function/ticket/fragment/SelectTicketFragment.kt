/*
 * Shows one leg of a trip as a horizontal strip of days above a list of flights for the
 * highlighted day: outbound when planeDirection is 0, return otherwise. initData reads the launch
 * arguments, fills selectRequest and calls loadDateList. loadDateList builds dateList around the
 * chosen day and asks the presenter for flights, which come back through onFlightsLoaded. Tapping
 * a day near either end of the strip grows dateList, shifts labelIndex and requests that day's
 * flights. Flight choices, and outbound day changes, are reported to the listeners the owning
 * activity sets.
 */
package com.app.sportydy.function.ticket.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.custom.view.PlaneHorizontalScrollView
import com.app.sportydy.custom.view.PlaneRecycleView
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.activity.PlaneBackForthActivity
import com.app.sportydy.function.ticket.adapter.DateForthBackAdapter
import com.app.sportydy.function.ticket.adapter.PlaneForthBackAdapter
import com.app.sportydy.function.ticket.bean.DateFilterBean
import com.app.sportydy.function.ticket.bean.request.TicketSelectRequest
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse.ResultBean.FlightsBean
import com.app.sportydy.function.ticket.utlis.CenterLayoutManager
import com.app.sportydy.ticket.model.TicketSelectModel
import com.app.sportydy.ticket.presenter.TicketSelectPresenter
import com.app.sportydy.ticket.view.FlightListCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.math.abs

class SelectTicketFragment : SportBaseFragment<TicketSelectModel, FlightListCallback, TicketSelectPresenter>(), FlightListCallback, PlaneHorizontalScrollView.OnViewChangedListener {
    /**
     * 0 means outbound; every other value is treated as return.
     */
    private var planeDirection = 0
    /**
     * Index in dateList of the highlighted day; it moves right by the number of days prepended in
     * front of it.
     */
    private var labelIndex = 0
    /**
     * Days between the first day in the strip and the backward bound that are not yet shown, so
     * the strip can still grow backwards by this many.
     */
    private var gapDays = 0
    /**
     * Days added per extension of the strip, and the most prepended at once.
     */
    private var dateRangeDays = 5
    /**
     * Day last loaded by loadDateList or tapped in the strip.
     */
    private var selectedDate: Long = 0
    /**
     * Position of the highlighted flight in flightAdapter, -1 when none.
     */
    private var selectedIndex = -1

    private var flightListener: PlaneBackForthActivity.FlightSelectListener? = null
    private var calendarListener: PlaneBackForthActivity.TicketActionListener? = null

    /**
     * Reused by every flight search this fragment sends; after initData only its flight time is
     * changed.
     */
    val selectRequest = TicketSelectRequest()

    val flightAdapter = PlaneForthBackAdapter()
    val dateAdapter = DateForthBackAdapter()
    val dateList = ArrayList<DateFilterBean>()

    companion object {
        // time is stored as startTime and time1 as endTime; initData shows startTime for direction
        // 0 and endTime otherwise.
        fun newInstance(type: Int, childFlag: Int, arrivalAirport: String, departureAirport: String, time: Long, time1: Long, direction: Int): SelectTicketFragment {
            val fragment = SelectTicketFragment()
            val bundle = Bundle()
            bundle.putInt("cabinClass", type)
            bundle.putInt("passengerType", childFlag)
            bundle.putString("arrivalAirport", arrivalAirport)
            bundle.putString("departureAirport", departureAirport)
            bundle.putLong("endTime", time1)
            bundle.putLong("startTime", time)
            bundle.putInt("planeDirection", direction)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = 2131493017

    override fun initData() {
        val type = arguments!!.getInt("cabinClass", 0)
        val childFlag = arguments!!.getInt("passengerType", 0)
        val mAirportCode = arguments!!.getString("arrivalAirport")
        val mFlightNumber = arguments!!.getString("departureAirport")

        planeDirection = arguments!!.getInt("planeDirection", 0)

        val mStartTime = arguments!!.getLong("startTime", 0L)
        val mEndTime = arguments!!.getLong("endTime", 0L)

        // Day first shown and searched for this leg.
        val time = if (planeDirection == 0) mStartTime else mEndTime

        flightAdapter.setChildFlag(childFlag)
        flightAdapter.setCabinType(type)

        val layout = requireView().findViewById<RelativeLayout>(R.id.time_title_layout)
        layout.setBackgroundResource(
            if (planeDirection == 0) 2131230862 else 2131230861
        )

        selectRequest.setArrCityCode(mAirportCode)
        selectRequest.setDepCityCode(mFlightNumber)
        selectRequest.setCabinClass(type)
        selectRequest.setPassengerType(childFlag)

        // Must run after selectRequest is filled, since loadDateList sends it to the presenter.
        loadDateList(mStartTime, time)

        val contentRecycler = requireView().findViewById<RecyclerView>(R.id.content_recyclerview)
        contentRecycler.setAdapter(flightAdapter)

        flightAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the highlighted flight again does nothing; otherwise the old highlight
                // is cleared before the new one is set, so at most one FlightsBean stays selected.
                if (selectedIndex != position) {
                    if (selectedIndex != -1) {
                        val lastSelected = flightAdapter.data.get(selectedIndex) as FlightsBean
                        lastSelected.setItemIsSelect(false)
                        flightAdapter.notifyItemChanged(selectedIndex)
                    }

                    val currentSelected = flightAdapter.data.get(position) as FlightsBean
                    currentSelected.setItemIsSelect(true)
                    flightAdapter.notifyItemChanged(position)

                    if (flightListener != null) {
                        flightListener!!.onFlightSelected(planeDirection, currentSelected)
                    }

                    selectedIndex = position
                }
            }
        })

        flightAdapter.setEmptyView(2131493121)
    }

    /**
     * Rebuilds dateList around time, highlights it, binds the strip and requests flights for that
     * day. mStartTime is the backward bound, replaced by the current time for the outbound leg.
     * Example: time 8 days after the bound gives 5 prepended days, time, and 5 appended days, with
     * labelIndex 5 and gapDays 3 left to prepend.
     */
    private fun loadDateList(mStartTime: Long, time: Long) {
        var mStartTime = mStartTime
        dateList.clear()
        updateTitle(time)
        selectedDate = time
        if (planeDirection == 0) {
            mStartTime = System.currentTimeMillis()
        }

        val mPlaneDateBean = DateFilterBean()
        mPlaneDateBean.setDateTime(time)
        mPlaneDateBean.setSelected(true)

        dateList.add(mPlaneDateBean)

        // Same day as the bound: nothing can be prepended, so time stays at index 0.
        if (TimeUtils.isSameData(time.toString(), mStartTime.toString())) {
            labelIndex = 0
            gapDays = 0
            appendDays(time, dateRangeDays)
        } else {
            gapDays = abs(TimeUtils.getGapDay(time, mStartTime))
            // At most dateRangeDays are prepended now; the rest stays in gapDays for later taps
            // near the start.
            if (gapDays > dateRangeDays) {
                prependDays(time, -dateRangeDays)
                appendDays(time, dateRangeDays)
                gapDays = gapDays - dateRangeDays
                labelIndex = dateRangeDays
            } else {
                prependDays(time, -gapDays)
                appendDays(time, dateRangeDays)
                labelIndex = gapDays
                gapDays = 0
            }
        }

        dateAdapter.setNewInstance(dateList)
        dateAdapter.notifyDataSetChanged()

        val linearLayoutManager = CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        val dateRecycler = requireView().findViewById<PlaneRecycleView>(R.id.date_recyclerview)
        dateRecycler.setLayoutManager(linearLayoutManager)
        dateRecycler.setAdapter(dateAdapter)

        // Zero durations and no change animations make highlight toggles and inserted days appear
        // at once.
        dateRecycler.getItemAnimator()?.setAddDuration(0)
        dateRecycler.getItemAnimator()?.setChangeDuration(0)
        dateRecycler.getItemAnimator()?.setMoveDuration(0)
        dateRecycler.getItemAnimator()?.setRemoveDuration(0)
        (dateRecycler.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // Set again on each loadDateList call, replacing the previous listener.
        dateAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val mCurrentDate = dateList.get(position)

                val mFirstDate = dateList.get(0)
                val mLastDate = dateList.get(dateList.size - 1)

                // Re-tapping the highlighted day neither reloads nor scrolls.
                if (position == labelIndex) {
                    return
                }

                // The highlight moves before any prepend, so both notifyItemChanged calls use
                // positions from before the shift.
                val mLastDate1 = dateList.get(labelIndex)
                mLastDate1.setSelected(false)
                adapter.notifyItemChanged(labelIndex)

                mCurrentDate.setSelected(true)
                adapter.notifyItemChanged(position)

                // Near either end of the strip, more days are added on that side
                if (position <= 5 && gapDays > 0) {
                    if (gapDays > dateRangeDays) {
                        prependDays(mFirstDate.getDateTime(), -dateRangeDays)
                        gapDays = gapDays - dateRangeDays
                        // Prepending pushes the tapped day right by the same count. Example:
                        // tapping position 2 with gapDays 8 prepends 5 days, sets labelIndex 7 and
                        // leaves gapDays 3.
                        labelIndex = position + dateRangeDays
                    } else {
                        prependDays(mFirstDate.getDateTime(), -gapDays)
                        labelIndex = position + gapDays
                        gapDays = 0
                    }

                    linearLayoutManager.scrollToPositionWithOffset(labelIndex, 0)
                    linearLayoutManager.smoothScrollToPosition(
                        requireView().findViewById<PlaneRecycleView>(R.id.date_recyclerview), RecyclerView.State(), labelIndex
                    )
                } else if (position >= dateList.size - 6) {
                    // Appending leaves earlier positions unchanged, so the tapped position stays
                    // valid as labelIndex.
                    labelIndex = position

                    appendDays(mLastDate.getDateTime(), dateRangeDays)

                    linearLayoutManager.smoothScrollToPosition(
                        requireView().findViewById<PlaneRecycleView>(R.id.date_recyclerview), RecyclerView.State(), labelIndex
                    )
                } else {
                    labelIndex = position

                    linearLayoutManager.smoothScrollToPosition(
                        requireView().findViewById<PlaneRecycleView>(R.id.date_recyclerview), RecyclerView.State(), position
                    )
                }

                selectedDate = mCurrentDate.getDateTime()
                updateTitle(mCurrentDate.getDateTime())

                // Same format used for the first search in loadDateList.
                val mFlightTime = TimeUtils.dateFormat(mCurrentDate.getDateTime(), "yyyy-MM-dd")
                selectRequest.setFlightTime(mFlightTime)

                val mRequestList = ArrayList<TicketSelectRequest>()
                mRequestList.add(selectRequest)

                if (getPresenter() != null) {
                    getPresenter()!!.loadTicketSelect(mRequestList)
                }

                // The old flights are cleared at once so they don't show under the new day while
                // the request runs.
                flightAdapter.removeAllFooterView()
                flightAdapter.data.clear()
                flightAdapter.notifyDataSetChanged()

                // Only outbound day changes are reported through onConfirm.
                if (planeDirection == 0) {
                    if (calendarListener != null) {
                        calendarListener!!.onConfirm()
                    }
                }
            }
        })

        // scrollToPosition jumps near labelIndex first, then the smooth scroll lets the centering
        // layout manager settle the final position.
        linearLayoutManager.scrollToPosition(labelIndex)
        linearLayoutManager.smoothScrollToPosition(requireView().findViewById<PlaneRecycleView>(R.id.date_recyclerview), RecyclerView.State(), labelIndex)

        val mFlightTime = TimeUtils.dateFormat(time, "yyyy-MM-dd")
        selectRequest.setFlightTime(mFlightTime)

        val mRequestList = ArrayList<TicketSelectRequest>()
        mRequestList.add(selectRequest)

        if (getPresenter() != null) {
            getPresenter()!!.loadTicketSelect(mRequestList)
        }
    }

    /**
     * Header text is the direction prefix, the month-day, and the weekday from TimeUtils.
     */
    private fun updateTitle(time: Long) {
        val week = TimeUtils.getWeek(time)
        val dateTime = TimeUtils.dateFormat(time, "MM-dd")

        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)

        if (planeDirection == 0) {
            tvTime.setText("去程 $dateTime $week")
        } else {
            tvTime.setText("返程 $dateTime $week")
        }
    }

    /**
     * dateNum is negative here. The last entry of the interval from the earlier day up to
     * currentTime is dropped, because currentTime's day is already in the list. The remaining days
     * are inserted at index 0 from latest to earliest, so dateList stays in date order.
     */
    private fun prependDays(currentTime: Long, dateNum: Int) {
        val mDates = TimeUtils.dateAddDay(currentTime, dateNum)
        val dates = TimeUtils.getIntervalDays(mDates.getTime(), currentTime)
        dates.removeAt(dates.size - 1)

        for (date in dates.reversed()) {
            val mPlaneDateBean = DateFilterBean()
            mPlaneDateBean.setDateTime(date)
            dateList.add(0, mPlaneDateBean)
        }

        dateAdapter.notifyDataSetChanged()
    }

    /**
     * The first entry of the interval, currentTime's own day, is dropped, and the following days
     * are appended in order.
     */
    private fun appendDays(currentTime: Long, dateNum: Int) {
        val mDates = TimeUtils.dateAddDay(currentTime, dateNum)
        val dates = TimeUtils.getIntervalDays(currentTime, mDates.getTime())
        dates.removeAt(0)

        for (date in dates) {
            val mPlaneDateBean = DateFilterBean()
            mPlaneDateBean.setDateTime(date)
            dateList.add(mPlaneDateBean)
        }

        dateAdapter.notifyDataSetChanged()
    }

    fun getSelectedDate(): Long = selectedDate

    fun setSelectedDate(selectedDate: Long) {
        this.selectedDate = selectedDate
    }

    fun getFlightListener(): PlaneBackForthActivity.FlightSelectListener? = flightListener

    fun getCalendarListener(): PlaneBackForthActivity.TicketActionListener? = calendarListener

    fun setFlightListener(flightListener: PlaneBackForthActivity.FlightSelectListener?) {
        this.flightListener = flightListener
    }

    fun setCalendarListener(calendarListener: PlaneBackForthActivity.TicketActionListener?) {
        this.calendarListener = calendarListener
    }

    /**
     * Acts only when the return day falls before mStartTime. In that case the strip moves to three
     * days after mStartTime (3 × 86,400,000 = 259,200,000 ms) and reloads; otherwise nothing
     * changes.
     */
    fun resetDateRange(mStartTime: Long, mEndTime: Long) {
        if (mEndTime < mStartTime) {
            val time = mStartTime + 3 * 24 * 60 * 60 * 1000
            updateTitle(time)
            loadDateList(mStartTime, time)
        }
    }

    /**
     * Rebuilds the strip on mEndTime, with mStartTime as the backward bound, and requests that
     * day's flights.
     */
    fun showDate(mStartTime: Long, mEndTime: Long) {
        updateTitle(mEndTime)
        loadDateList(mStartTime, mEndTime)
    }

    override fun initView() {
        val ivCalendar = requireView().findViewById<ImageView>(R.id.iv_calendar)
        // Opening the date picker is left to calendarListener; without one the tap does nothing.
        ivCalendar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (calendarListener != null) {
                    calendarListener!!.onPickDate()
                }
            }
        })
    }

    override fun getLoadTarget(): Any?
        = null

    override fun firstViewShow() {
    }

    override fun secondViewShow() {
    }

    override fun onScrollChanged(l: Int, t: Int, f: Float) {
    }

    /**
     * Replaces the list with the presenter's flights for the latest request and resets
     * selectedIndex to match.
     */
    override fun onFlightsLoaded(data: List<FlightsBean>) {
        flightAdapter.removeAllFooterView()
        flightAdapter.data.clear()
        flightAdapter.notifyDataSetChanged()

        // The outbound leg selects its first flight, if any, and reports it at once. The return
        // leg, or an outbound leg with no flights, starts with nothing selected and reports null,
        // so a previous choice is dropped.
        if (planeDirection == 0 && data.isNotEmpty()) {
            selectedIndex = 0
            val mFlightList = data

            mFlightList.get(0).setItemIsSelect(true)
            selectedIndex = 0

            if (flightListener != null) {
                flightListener!!.onFlightSelected(planeDirection, mFlightList.get(0))
            }
        } else {
            selectedIndex = -1
            if (flightListener != null) {
                flightListener!!.onFlightSelected(planeDirection, null)
            }
        }

        // Selection flags are set on the beans before addData, so the first row binds already
        // highlighted.
        flightAdapter.addData(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
