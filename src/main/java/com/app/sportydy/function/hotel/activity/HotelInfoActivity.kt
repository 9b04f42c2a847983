/*
 * Shows one hotel's detail screen and lets the user change the stay dates. initData reads the
 * hotel id, city code and stay dates from the launching intent, fills one shared
 * HotelDetailQueryParams and asks the presenter to load. The result comes back through
 * onHotelDetail, which fills the header, image banner, rate-plan list and facility text, then
 * shows the distance from the device. The date picker feeds updateDates, which re-runs the same
 * query only when a day actually changed. hotelDetail stays null until a load returns a result,
 * and the room click handler and showDistance both read it.
 */
package com.app.sportydy.function.hotel.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.sportydy.R
import com.app.sportydy.api.hotel.HotelDetailApi
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.hotel.adapter.HotelImageBannerAdapter
import com.app.sportydy.function.hotel.adapter.HotelInfoAdapter
import com.app.sportydy.function.hotel.bean.HotelDetailData
import com.app.sportydy.function.hotel.bean.HotelDetailQueryParams
import com.app.sportydy.function.hotel.bean.HotelRoomData
import com.app.sportydy.function.hotel.fragment.RoomDetailDialogFragment
import com.app.sportydy.hotel.roominfo.HotelDetailView
import com.app.sportydy.presenter.hotel.HotelDetailPresenter
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.GeoDistance
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.createDefaultIndicator
import com.app.sportydy.utils.newIntentBuilder
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import per.wsj.library.AndRatingBar

/**
 * Implements HotelDetailView itself, so the presenter reports back through onHotelDetail and
 * onError on this activity.
 */
class HotelInfoActivity : SportBaseActivity<HotelDetailApi, HotelDetailView, HotelDetailPresenter>(),
    HotelDetailView {
    var hotelId: String = ""
    /**
     * Set only in onHotelDetail when the response has a result; stays null before that or if the
     * result is null.
     */
    var hotelDetail:HotelDetailData.Result?=null;
    private var cityCode: String? = null
    var hotelAdapter: HotelInfoAdapter = HotelInfoAdapter()

    /**
     * Epoch milliseconds; 0 means the intent carried no date, and initData replaces it.
     */
    var checkInDate: Long = 0
    var checkOutDate: Long = 0
    private var titleThreshold = 0
    /**
     * A single instance reused for every query; updateDates changes its dates in place before
     * querying again.
     */
    private var queryParams: HotelDetailQueryParams = HotelDetailQueryParams()

    override fun getLayoutId(): Int = R.layout.act_hotel_info

    /**
     * Runs before the first query, so the query and both date strips start from the same check-in
     * and check-out values.
     */
    override fun initData() {
        hotelId = intent.getStringExtra("hotel_id")
        cityCode = intent.getStringExtra("city_code")
        checkInDate = intent.getLongExtra("check_in_date", 0)
        checkOutDate = intent.getLongExtra("check_out_date", 0)
        // Fallback example: with no dates passed, check-in is now and check-out is now plus one
        // day, so gapDay gives 1 and both strips read "1晚".
        if (checkInDate == 0L) checkInDate = System.currentTimeMillis()
        if (checkOutDate == 0L) checkOutDate = TimeUtils.dateAddDay(checkInDate, 1).time
        // hotelId is declared non-null, so this block runs on every call; the query gets
        // yyyy-MM-dd dates while the strips below show MM月dd日.
        hotelId?.let {
            hotelAdapter?.setHotelId(it)
            queryParams.hotelId = hotelId
            queryParams.cityCode = cityCode
            queryParams.personCount = 1
            queryParams.checkInDate = TimeUtils.dateFormat(checkInDate, "yyyy-MM-dd")
            queryParams.checkOutDate = TimeUtils.dateFormat(checkOutDate, "yyyy-MM-dd")
        }
        // Each value is written twice: to the in-page date strip (tv_*) and to the collapsed title
        // strip (title_*), so both show the same stay.
        val startDate = checkInDate
        findViewById<TextView>(R.id.tv_start_date)?.text = TimeUtils.dateFormat(startDate, "MM月dd日")
        findViewById<TextView>(R.id.title_start_date)?.text = TimeUtils.dateFormat(startDate, "MM月dd日")
        findViewById<TextView>(R.id.tv_start_date_in_week)?.text = TimeUtils.getWeek(startDate)
        findViewById<TextView>(R.id.title_start_date_in_week)?.text = TimeUtils.getWeek(startDate)
        val endDate = checkOutDate
        findViewById<TextView>(R.id.tv_end_date)?.text = TimeUtils.dateFormat(endDate, "MM月dd日")
        findViewById<TextView>(R.id.title_end_date)?.text = TimeUtils.dateFormat(endDate, "MM月dd日")
        findViewById<TextView>(R.id.tv_end_date_in_week)?.text = TimeUtils.getWeek(endDate)
        findViewById<TextView>(R.id.title_end_date_in_week)?.text = TimeUtils.getWeek(endDate)
        val gapDay: Int = TimeUtils.getGapDay(checkInDate, checkOutDate)
        findViewById<TextView>(R.id.tv_tag_middle)?.text = gapDay.toString() + "晚"
        findViewById<TextView>(R.id.title_tag_middle)?.text = gapDay.toString() + "晚"
        hotelAdapter?.setEmptyView(R.layout.layout_hotel_empty)
        showLoading2()
        queryHotelDetail()
    }

    /**
     * Sends the current queryParams; the answer arrives through onHotelDetail or onError.
     */
    private fun queryHotelDetail() {
        presenter?.loadHotelDetail(queryParams)
    }

    override fun getLoadTarget(): Any = findViewById<CoordinatorLayout>(R.id.base_layout)

    /**
     * When t.result is null, only showSuccess runs and the screen keeps its earlier content.
     */
    override fun onHotelDetail(t: HotelDetailData) {
        showSuccess()
        t.result?.let {
            hotelDetail=it
            // numStars takes the truncated star rating, e.g. 4.5 gives 4, while rating gets the
            // full float value.
            findViewById<AndRatingBar>(R.id.rating_bar).numStars = it.starRating.toInt()
            findViewById<AndRatingBar>(R.id.rating_bar).rating = it.starRating.toFloat()
            findViewById<TextView>(R.id.tv_hotel_name)?.text = it.nameCn
            findViewById<TextView>(R.id.tv_title)?.text = it.nameCn
            findViewById<TextView>(R.id.tv_choosed_hotel_name)?.text = it.addressCn
            val imageAdapter = HotelImageBannerAdapter()
            imageAdapter.addData(it.hotelImageList)
            findViewById<Banner>(R.id.banner).setAdapter(imageAdapter)

            // The adapter receives the dates as raw millisecond strings, not formatted dates,
            // matching what the room dialog gets.
            hotelAdapter.setStartDate(checkInDate.toString())
            hotelAdapter.setEndDate(checkOutDate.toString())

            hotelAdapter.setHotelName(it.nameCn)
            // Replaces the list rows with the rate plans; the click handler later casts these rows
            // to HotelRoomData.
            hotelAdapter.setList(it.ratePlanList)
            // Joins the facility descriptions with two spaces and keeps the trailing pair, e.g.
            // "Wifi  Parking  ".
            val description = StringBuilder()
            for (facility in it.facilities) {
                description.append(facility.descriptionCn).append("  ")
            }
            findViewById<TextView>(R.id.tv_desc)?.text = description.toString()
            // Must come after hotelDetail is assigned, because showDistance reads the hotel's
            // coordinates from it.
            showDistance()
        }
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycle_hotel).run {
            adapter = hotelAdapter
        }

        // Opens a room dialog for the tapped rate plan, built from the row data plus the current
        // stay dates.
        hotelAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = hotelAdapter?.data?.get(position) as HotelRoomData
            val hotelId = hotelId
            val roomTypeId = data.roomTypeID

            // This needs a loaded hotelDetail (the !! throws otherwise). Only the first price is
            // passed on, and an empty priceList passes an empty price.
            val fragment = RoomDetailDialogFragment.newInstance(
                hotelId, roomTypeId,
                hotelDetail?.nameCn!!,
                data.priceList.firstOrNull()?.price?.toString().orEmpty(),checkInDate.toString(), checkOutDate.toString(),data.ratePlanName,
                data.ratePlanID,data.inventoryCount
            )
            // These extras go into the bundle that newInstance created; if arguments were null,
            // the safe calls would add nothing.
            fragment.arguments?.putParcelableArrayList("price_list", ArrayList(data.priceList))
            fragment.arguments?.putInt("has_food", data.breakfastType)
            // free_time is copied from the text currently shown in the tapped row's
            // tv_collect_count view.
            fragment.arguments?.putString("free_time", view.findViewById<TextView>(R.id.tv_collect_count).text.toString())
            fragment.arguments?.putString("total_price", data.totalPrice)
            fragment?.show(getSupportFragmentManager(), "room")
        }
        // The full-detail screen receives only the hotel id, not the dates.
        findViewById<TextView>(R.id.tv_detail).setOnClickListener {
            val intentBuilder = newIntentBuilder(this@HotelInfoActivity, HotelDetailActivity::class.java)
            intentBuilder.putExtra("hotel_id", hotelId)
            intentBuilder.start()
        }
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        // Manual swiping only, with 800 ms page animation; the page-change callback does nothing.
        findViewById<Banner>(R.id.banner).apply {
            setAutoPlay(false)
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            setPagerScrollDuration(800)
            createDefaultIndicator()
            setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {

                }
            })

        }
        // Both the in-page strip and the collapsed title strip open the same range picker.
        findViewById<ConstraintLayout>(R.id.date_layout)?.setOnClickListener {
            openDatePicker(this)
        }
        findViewById<ConstraintLayout>(R.id.title_status_layout)?.setOnClickListener {
            openDatePicker(this)
        }
        initTitleBar()
    }

    /**
     * Makes the status bar transparent with dark icons; initTitleBar then pushes the title bar
     * down by the status-bar height.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.run {

            transparentStatusBar()
            statusBarDarkFont(true)
            init()
        }
    }

    private fun initTitleBar() {
        // The cast requires title_layout's parent to be a LinearLayout, otherwise this throws
        // ClassCastException.
        val layoutParams = findViewById<RelativeLayout>(R.id.title_layout).layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        findViewById<RelativeLayout>(R.id.title_layout).layoutParams = layoutParams
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Called on every collapse or expand step; it drives both the title-strip visibility and
        // the header fade.
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val height = findViewById<LinearLayout>(R.id.top_layout).height
                updateTitleVisibility(verticalOffset)
                if (Math.abs(verticalOffset) <= height) {  //滑动到Toolbar的高度时
                    //根据滑动距离与高度算出比例，向上滑动时verticalOffset是负值，通过取绝对值得到透明度
                    val alphaFloat = (Math.abs(verticalOffset).toFloat() / height * 255).toInt()
                    findViewById<LinearLayout>(R.id.top_layout).setBackgroundColor(
                        Color.argb(
                            alphaFloat,
                            255,
                            255,
                            255
                        )
                    )
                    findViewById<TextView>(R.id.tv_title).setTextColor(
                        Color.argb(
                            alphaFloat,
                            51,
                            51,
                            51
                        )
                    )
                } else {
                    // Once scrolled past the header height, the background switches to a solid
                    // colour and the title becomes fully opaque.
                    findViewById<LinearLayout>(R.id.top_layout).setBackgroundResource(R.color.color_f5f5f5)
                    findViewById<TextView>(R.id.tv_title).setTextColor(Color.argb(255, 51, 51, 51))
                }
            }
        })
    }

    /**
     *计算距离并显示
     */
    private fun showDistance() {
        // Returns without requesting permission when neither fine nor coarse location is granted,
        // so tv_address2 keeps its layout state.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A null last-known location also leaves the distance hidden.
        val location =
            CommonUtils.getBestLastKnownLocation(locationManager)
        location?.let {
            val longitude = it.longitude
            val latitude = it.latitude
            // Passes device longitude and latitude first, then the hotel's, converted to Double.
            hotelDetail?.let {
                findViewById<TextView>(R.id.tv_address2).text =
                    "酒店距您" + GeoDistance.getDistanceText(
                        longitude, latitude, it.longitude.toDouble(),
                        it.latitude.toDouble()
                    )
                findViewById<TextView>(R.id.tv_address2).visibility = View.VISIBLE
            }

        }
    }

    /**
     * Only shows a toast; the loading state and the current content are left as they are.
     */
    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    /**
     * Shows the compact date strip once the header has scrolled far enough to hide the in-page
     * strip.
     */
    private fun updateTitleVisibility(verticalOffset: Int) {
        val absVerticalOffset = Math.abs(verticalOffset)
        // Recomputed on every call because the layout positions can change; e.g. date_layout top
        // 600 and top_layout height 150 give 450, so the strip appears from 450 px of scroll.
        titleThreshold =
            findViewById<ConstraintLayout>(R.id.date_layout).top - findViewById<LinearLayout>(R.id.top_layout).height
        if (absVerticalOffset < titleThreshold) {
            findViewById<ConstraintLayout>(R.id.title_status_layout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.title_status_layout).visibility = View.VISIBLE
        }
    }


    /**
     * Always refreshes both date strips, but queries again only when the chosen range differs.
     */
    private fun updateDates(startDate: Long, endDate: Long) {
        val startSelectStr = TimeUtils.dateFormat(startDate, "MM月dd日")
        findViewById<TextView>(R.id.tv_start_date).text = startSelectStr
        findViewById<TextView>(R.id.title_start_date).text = startSelectStr
        findViewById<TextView>(R.id.tv_start_date_in_week).text = TimeUtils.getWeek(startDate)
        findViewById<TextView>(R.id.title_start_date_in_week).text = TimeUtils.getWeek(startDate)

        val endSelectStr = TimeUtils.dateFormat(endDate, "MM月dd日")
        findViewById<TextView>(R.id.tv_end_date).text = endSelectStr
        findViewById<TextView>(R.id.title_end_date).text = endSelectStr
        findViewById<TextView>(R.id.tv_end_date_in_week).text = TimeUtils.getWeek(endDate)
        findViewById<TextView>(R.id.title_end_date_in_week).text = TimeUtils.getWeek(endDate)

        val gapDay: Int = TimeUtils.getGapDay(startDate, endDate)
        findViewById<TextView>(R.id.tv_tag_middle).text = gapDay.toString() + "晚"
        findViewById<TextView>(R.id.title_tag_middle).text = gapDay.toString() + "晚"

        // Compares the old and new values as millisecond strings through isSameData; if either day
        // changed, the state and query params are updated before the query runs.
        if (!TimeUtils.isSameData(
                checkInDate.toString(),
                startDate.toString()
            ) || !TimeUtils.isSameData(
                checkOutDate.toString(),
                endDate.toString()
            )
        ) {
            checkInDate = startDate
            queryParams.checkInDate=TimeUtils.dateFormat(checkInDate,"yyyy-MM-dd")
            checkOutDate = endDate
            queryParams.checkOutDate=TimeUtils.dateFormat(checkOutDate,"yyyy-MM-dd")
            queryHotelDetail()
        }


    }

    /**
     * Takes the activity itself both as the picker's host and for reading the current dates.
     */
    private fun openDatePicker(view: HotelInfoActivity) {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(view.checkInDate)
        // Calendar.MONTH is zero-based and is passed to CalendarDay as it is.
        val startDay = CalendarDay(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Cleared before reuse so no field carries over from the check-in time.
        calendar.clear()
        calendar.setTimeInMillis(view.checkOutDate)
        val endDay = CalendarDay(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Range mode with setSelectSame(false), so the first and last selected days are the
        // check-in and check-out days.
        TimePicker.from(view)
            .setTitleText("选择日期")
            .setSelectCalendar(startDay, endDay)
            .setSelectionMode(SelectionMode.RANGE)
            .setSelectSame(false)
            .setCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {
                override fun onCalendarSelectDay(calendarSelectDay: CalendarSelectDay<CalendarDay>) {
                    // Ignores callbacks until both ends of the range are chosen.
                    if (calendarSelectDay.firstSelectDay == null || calendarSelectDay.lastSelectDay == null) return
                    val startSelectCalendar = calendarSelectDay.firstSelectDay.toCalendar()
                    val startSelectDate = startSelectCalendar.timeInMillis
                    val endSelectCalendar = calendarSelectDay.lastSelectDay.toCalendar()
                    val endSelectDate = endSelectCalendar.timeInMillis

                    // The picker is dismissed only after the dates have been applied.
                    view.updateDates(startSelectDate, endSelectDate)

                    //finally close dialog
                    TimePicker.from(view).dismiss()
                }
            })
            .show()
    }
}
