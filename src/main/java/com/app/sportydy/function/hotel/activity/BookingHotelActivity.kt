/*
 * Runs the hotel search start page: it loads a banner and the hotel city list through the
 * presenter, keeps a check-in/check-out range, and lets the user pick a city by hand or by device
 * location. `initData` puts a placeholder location city at index 0 of `historyCities`, then loads
 * stored picks after it. When the server city groups arrive, the page asks for location
 * permission; a granted request geocodes the last known position and, if the name matches a loaded
 * city, writes it into slot 0. Dates and city picks are written into `queryParams` as they change,
 * and the query button passes those params on to the result screen.
 */
package com.app.sportydy.function.hotel.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.sportydy.utils.Logger
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.MyCommonTabLayout
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.banner.IndicatorView
import com.app.sportydy.custom.view.citypicker.CityPicker
import com.app.sportydy.custom.view.citypicker.adapter.OnPickListener
import com.app.sportydy.custom.view.citypicker.model.City
import com.app.sportydy.custom.view.citypicker.util.PinyinUtil
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.hotel.bean.HotelPriceData
import com.app.sportydy.function.hotel.bean.HotelQueryParams
import com.app.sportydy.function.hotel.bean.HotelStarData
import com.app.sportydy.function.hotel.fragment.HotelPriceDialogFragment
import com.app.sportydy.function.ticket.adapter.BannerImageAdapter
import com.app.sportydy.function.ticket.bean.TabEntity
import com.app.sportydy.api.hotel.HomeHotelApi
import com.app.sportydy.presenter.hotel.HotelCityPresenter
import com.app.sportydy.hotel.roominfo.CityBannerView
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.flyco.tablayout.listener.CustomTabEntity
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BookingHotelActivity : SportBaseActivity<HomeHotelApi, CityBannerView, HotelCityPresenter>(), CityBannerView, View.OnClickListener {

    // 日期
    private var beginDate: Long = 0
    private var endDate: Long = 0
    /**
     * Set when the user taps "locate" in the city picker and cleared once `locateCurrent` gets
     * past its permission check; while it is set, denials show a message and `onResume` tries
     * locating again.
     */
    private var locatePending = false

    // 城市列表
    private var cityGroupKey = "当前/历史城市"
    val queryParams = HotelQueryParams()
    /**
     * Insertion order is kept, so the history group added in `initData` is listed before the
     * server groups merged in by `onCitiesLoaded`.
     */
    private var cityGroups = LinkedHashMap<String, List<City>>()

    // 当前定位及历史选择城市
    private var historyCities = ArrayList<City>()

    // banner适配器
    private val bannerAdapter: BannerImageAdapter = BannerImageAdapter(R.layout.hotel_page_banner)

    override fun initData() {

        val id = intent.getStringExtra("id")
        // The banner list is keyed by the "id" extra of the launching intent.
        getPresenter()?.loadBanners(Integer.parseInt(id))

        // Past picks are stored as a JSON array in prefs, and "[]" gives an empty list on first
        // use.
        val cities = JSON.parseArray(SportPrefs.getInstance().get("PLANE_CITY_HISTORY", "[]").toString(), City::class.java)

        // Placeholder for the located city; its code "0" is what the query button treats as "no
        // place chosen".
        val city = City("未定位", "#", "0")
        city.isLocal = true
        historyCities.add(city)
        historyCities.addAll(cities)
        // The group is stored by reference, so later changes to `historyCities` show up in the
        // picker without storing it again.
        cityGroups[cityGroupKey] = historyCities

        initDates()

        // The result arrives in `onCitiesLoaded`, which also starts the location request, so
        // `findCityCode` has city groups to match against.
        getPresenter()?.loadHotelCities()
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_booking_hotel
    }

    override fun initView() {

        val tabs: MutableList<String> = ArrayList()
        tabs.add("国内")
        val tabEntityList: ArrayList<CustomTabEntity> = ArrayList()
        for (tab in tabs) {
            tabEntityList.add(TabEntity(tab))
        }
        findViewById<MyCommonTabLayout>(R.id.hotel_tab).setTabData(tabEntityList)

        findViewById<TextView>(R.id.btn_query).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_location).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_hotel_price).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Places the banner indicator in the bottom end corner, 10dp above the bottom edge.
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        lp.bottomMargin = resources.getDimension(R.dimen.dp_10).toInt()
        val indicatorView: IndicatorView = IndicatorView(this)
                .setIndicatorRatio(1f) // 指示器Margin和半径的比例 宽：半径(正数)
                .setIndicatorRadius(2f) // 指示器圆点半径大小
                .setIndicatorSelectedRatio(3.0f) // 选中的指示器长圆的宽：半径(正数)
                .setIndicatorSelectedRadius(2f) // 选中的指示器圆点半径大小
                .setIndicatorSpacing(3f) // 指示器item间隔
                .setIndicatorStyle(1) // 指示器类型
                .setIndicatorColor(Color.GRAY) // 指示器默认颜色
                .setIndicatorSelectorColor(Color.WHITE) // 指示器 选中后的颜色
                .setParams(lp)

        findViewById<Banner>(R.id.banner)
                .setAutoPlay(true) // 自动播放
                .setIndicator(indicatorView) //  设置指示器
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL) //  设置滚动方向
                .setPagerScrollDuration(1800) //  设置viewpager的滚动快慢
        findViewById<Banner>(R.id.banner).adapter = bannerAdapter

        findViewById<TextView>(R.id.tv_begin_date).setOnClickListener {
            openDateRangePicker()
        }
        findViewById<TextView>(R.id.tv_end_date).setOnClickListener {
            openDateRangePicker()
        }

        // The picker opens only after at least one group other than the history group has been
        // merged in.
        findViewById<LinearLayout>(R.id.ll_location).setOnClickListener {
            if (cityGroups.size > 1) {
                CityPicker.from(this).setCities(cityGroups)
                        .setTitle("选择地点")
                        .setSelectCity(findViewById<TextView>(R.id.tv_location).text.toString())
                        .enableAnimation(true)
                        .setOnPickListener(object : OnPickListener {
                            override fun onPick(position: Int, city: City?) {
                                // The city is stored in history first, so the picker shows it the
                                // next time it opens.
                                city?.let { it -> rememberCity(it) }
                                val cityName = city?.name
                                findViewById<TextView>(R.id.tv_location).text = cityName
                                queryParams.currentLocation = cityName
                                queryParams.cityCode = city?.code
                            }

                            override fun onLocate() {
                                // The flag lets `onResume` and `onPermissionDenied` know that the
                                // request came from a user tap and not from the automatic request
                                // in `onCitiesLoaded`.
                                locatePending = true
                                requestPermissions(10000, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            }

                            override fun onCancel() {

                            }
                        }).show()
            }
        }

    }

    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        // Called for both permission requests; `locateCurrent` checks the permissions itself
        // before it reads a location.
        locateCurrent()
    }

    override fun onPermissionDeniedPermanently(activity: Activity, requestCode: Int, vararg deniedPermissions: String) {
        permissionHelper?.showDeniedMessage(*deniedPermissions)
    }

    override fun onPermissionDenied(activity: Activity, requestCode: Int, vararg deniedPermissions: String) {
        // The automatic request made after the cities load fails without a message; only a tap on
        // "locate" shows the denial text.
        if (locatePending) {
            permissionHelper?.showDeniedMessage(*deniedPermissions)
        }
    }

    override fun onBannerLoaded(t: BannerInfoData) {
        // The banner view stays in its layout state until at least one item arrives, so an empty
        // result leaves it as it was.
        if (t.result.isNotEmpty()) {
            findViewById<Banner>(R.id.banner).visibility = View.VISIBLE
            bannerAdapter.setList(t.result)
        }
    }

    override fun onCitiesLoaded(t: Map<String, List<City>>) {
        cityGroups.putAll(t)
        // Request code 10000 is shared with the picker's locate action; the permission callbacks
        // do not look at the code.
        requestPermissions(10000, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * 刷新日期显示
     */
    private fun refreshDateViews() {
        val date0 = TimeUtils.dateFormat(beginDate, "MM月dd日")
        findViewById<TextView>(R.id.tv_begin_date).text = date0
        findViewById<TextView>(R.id.tv_begin_date_in_week).text = TimeUtils.getWeek(beginDate)
        val date1 = TimeUtils.dateFormat(endDate, "MM月dd日")
        findViewById<TextView>(R.id.tv_end_date).text = date1
        findViewById<TextView>(R.id.tv_end_date_in_week).text = TimeUtils.getWeek(endDate)
        // The gap in days is shown as the number of nights, e.g. the 3rd to the 5th shows "2晚".
        val totalDate = TimeUtils.getGapDay(beginDate, endDate)
        findViewById<TextView>(R.id.tv_total_date).text = "${totalDate}晚"

        // The query needs "yyyy-MM-dd" text, so every call that changes the range must pass
        // through here to keep `queryParams` in step.
        queryParams.checkInDate = TimeUtils.dateFormat(beginDate, "yyyy-MM-dd")
        queryParams.checkOutDate = TimeUtils.dateFormat(endDate, "yyyy-MM-dd")
    }

    /**
     * 初始化开始结束日期
     */
    private fun initDates() {
        val now = System.currentTimeMillis()
        // -1 marks a date that was never stored, and the `> 0` checks below treat it as missing.
        val startDate = SportPrefs.getInstance().get("HOTEL_START_DATE", -1L) as Long
        val finishDate = SportPrefs.getInstance().get("HOTEL_END_DATE", -1L) as Long
        if (startDate > 0) {
            // A stored check-in date that has passed is moved up to now. For example, a stored
            // date of yesterday with a stored end of earlier today gives begin = now and end = now
            // + 1 day.
            beginDate = if (startDate > now) {
                startDate
            } else {
                now
            }
        } else {
            beginDate = now
        }

        if (finishDate > 0) {
            // The end date is kept only if it is still after the check-in date; otherwise it
            // becomes one day after check-in.
            endDate = if (finishDate > beginDate) finishDate else TimeUtils.dateAddDay(beginDate, 1).time
        } else {
            endDate = TimeUtils.dateAddDay(beginDate, 1).time
        }
        refreshDateViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Slot 0 holds the placeholder or located city, so it is removed and only the user's past
        // picks are saved; `initData` adds a new placeholder on the next launch.
        historyCities.removeAt(0)
        SportPrefs.getInstance().put("PLANE_CITY_HISTORY", JSON.toJSONString(historyCities))
    }

    /**
     * 定位当前城市
     */
    private fun locateCurrent() {
        // The method returns early only if neither fine nor coarse location has been granted;
        // either one is enough to go on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The flag is cleared before the location is read, so an empty last-known location still
        // ends the pending state and `onResume` will not try again.
        locatePending = false
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = CommonUtils.getBestLastKnownLocation(locationManager)
        if (location != null) {
            val longitude = location.longitude
            val latitude = location.latitude
            // Coordinates go into the query even if no city name can be matched later.
            queryParams.setLatitude(latitude.toString())
            queryParams.setLongitude(longitude.toString())
            // `getFromLocation` blocks while it resolves the address, so it runs off the main
            // thread, and the result is applied through `runOnUiThread`.
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        val geoCoder = Geocoder(baseContext, Locale.getDefault())
                        val addresses = geoCoder.getFromLocation(latitude, longitude, 1)
                        runOnUiThread {
                            Logger.logObject(addresses)
                            if (addresses != null && addresses.size > 0) {
                                val address = addresses[0]
                                // Removes the last character so the name matches the picker's city
                                // names, e.g. "上海市" becomes "上海"; a null locality becomes empty
                                // text.
                                val cityName = address.locality.orEmpty().dropLast(1) // 去掉城市名末尾的字
                                val cityCode = findCityCode(cityName)
                                // The location slot and the query change only when the geocoded
                                // name matches a loaded city; otherwise slot 0 and the label stay
                                // as they were.
                                if (!TextUtils.isEmpty(cityCode)) {
                                    historyCities[0].name = cityName
                                    historyCities[0].code = cityCode
                                    historyCities[0].pinyin = PinyinUtil.toPinYin(cityName, "", PinyinUtil.Type.LOWERCASE)
                                    historyCities[0].isLocal = true
                                    // Tells an open city picker that locating has finished, so it
                                    // can show the updated slot 0 entry.
                                    CityPicker.from(this@BookingHotelActivity).locateComplete()
                                    queryParams.currentLocation = cityName
                                    queryParams.cityCode = cityCode
                                    findViewById<TextView>(R.id.tv_location).text = cityName
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }
    }

    override fun onClick(v: View?) {
        // Closes the keyboard and removes focus from the hotel name field before any dialog or new
        // screen opens.
        hideKeyboard()

        findViewById<EditText>(R.id.tv_choosed_hotel_name).clearFocus()

        when (v?.id) {
            R.id.tv_hotel_price -> {
                // Price and star filters are reset before the dialog opens, so only what the new
                // selection sets ends up in the query.
                queryParams.startPrice = ""
                queryParams.finishPrice = ""
                queryParams.starRating = ""

                val newInstance = HotelPriceDialogFragment.newInstance(true)
                newInstance.setOnSelectListener(object : HotelPriceDialogFragment.OnSelectListener {
                    override fun onSelected(data: HotelPriceData?, starData: HotelStarData?) {
                        val sb = StringBuilder()
                        if (data != null) {
                            queryParams.startPrice = data.beginPrice
                            queryParams.finishPrice = data.endPrice
                            sb.append(data.priceStr)
                        }

                        if (starData != null) {
                            queryParams.starRating = starData.star.toString()
                            // A slash is added only when both parts are present, e.g.
                            // "¥150-300/四星"; with only a star chosen, the label shows just the
                            // star text.
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append("/")
                            }
                            sb.append(starData.starText)
                        }
                        findViewById<TextView>(R.id.tv_hotel_price)?.text = sb.toString()
                    }
                })
                newInstance.show(supportFragmentManager, "price")
            }

            R.id.btn_query -> {
                // Code "0" belongs to the placeholder location entry, so the search is stopped
                // until a real city has been picked or located.
                if (queryParams.cityCode == "0") {
                    ToastUtils.showFormat("请选择地点")
                    return
                }
                val hotelName = findViewById<EditText>(R.id.tv_choosed_hotel_name)?.text.toString()
                queryParams.keyword = hotelName.trim()
                val intentBuilder = newIntentBuilder(this, HotelSearchResultActivity::class.java)
                intentBuilder.putExtra("search_params", queryParams)
                // The raw millisecond dates are sent next to the params, which already hold the
                // formatted dates.
                intentBuilder.putExtra("start_date", beginDate)
                intentBuilder.putExtra("end_date", endDate)
                intentBuilder.start()
            }
        }
    }

    /**
     * Slot 0 is never touched here, and new picks go in at index 1. A list over 11 entries loses
     * its last (oldest) entry before a new city is inserted, so it stays at 12 or fewer.
     */
    private fun rememberCity(city: City) {
        if (historyCities.size > 11 && !historyCities.contains(city)) {
            historyCities.removeAt(historyCities.size - 1)
        }

        if (!historyCities.contains(city)) {
            historyCities.add(1, city)
        }

        // The key is the same text that `cityGroupKey` starts with, so this replaces the history
        // group and does not add a new one.
        cityGroups["当前/历史城市"] = historyCities
    }

    /**
     * Returns the code of the first city whose name matches exactly. The history group is skipped,
     * so only server-loaded cities count, and an empty string means no match.
     */
    fun findCityCode(name: String): String {
        for (entry in cityGroups) {
            if (entry.key == cityGroupKey) {
                continue
            }

            val list = entry.value
            for (cy in list) {
                if (name == cy.name) {
                    return cy.code
                }
            }
        }
        return ""
    }

    /**
     * 选择入住及离店日期
     */
    private fun openDateRangePicker() {
        // The picker works on calendar days, so both stored timestamps are turned into
        // year/month/day values and the time of day is dropped.
        val cd = Calendar.getInstance()
        cd.time = Date(beginDate)
        val startDay = CalendarDay(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DAY_OF_MONTH))
        cd.clear()
        cd.time = Date(endDate)
        val endDay = CalendarDay(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DAY_OF_MONTH))

        TimePicker.from(this)
                .setTitleText("选择日期")
                .setSelectCalendar(startDay, endDay)
                .setSelectionMode(SelectionMode.RANGE)
                .setSelectSame(false)
                .setCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {

                    override fun onCalendarSelectDay(day: CalendarSelectDay<CalendarDay>) {
                        // The picker can report a partial range; only a range with both ends
                        // selected is applied.
                        if (day.firstSelectDay != null && day.lastSelectDay != null) {
                            val start = day.firstSelectDay.toCalendar().timeInMillis
                            val end = day.lastSelectDay.toCalendar().timeInMillis
                            // Check-in and check-out now fall at the start of the selected days as
                            // given by `toCalendar`, not at the current time that `initDates` may
                            // have used.
                            beginDate = start
                            endDate = end

                            refreshDateViews()
                            // The range is saved so that `initDates` can restore it on the next
                            // visit, as long as it has not passed by then.
                            SportPrefs.getInstance().put("HOTEL_START_DATE", beginDate)
                            SportPrefs.getInstance().put("HOTEL_END_DATE", endDate)
                            TimePicker.from(this@BookingHotelActivity).dismiss()
                        }
                    }
                })
                .show()

    }

    override fun onResume() {
        super.onResume()
        Logger.logMessage("onResume")
        // Tries locating again after the activity comes back to the front while a locate tap is
        // still waiting, for example when permission was changed meanwhile; `locateCurrent`
        // returns early if permission is still missing.
        if (locatePending) {
            locateCurrent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent once the base class has created the activity.
        getImmersionBar()?.let {
            it.transparentStatusBar()
            it.init()
        }
    }
}
