/*
 * Shows the seat options for a one-way or round-trip flight chosen on an earlier screen, and sends
 * a chosen seat either to order filling or to login. initData reads the flight list from the
 * intent, adds one trip card per flight to trip_info_layout, then asks the presenter for seat
 * details: one request map for one flight, or a list of maps for two. The presenter answers
 * through onFlightDetailLoaded or onForthBackDetailLoaded, which attach the matching adapter and
 * fill it, with class tabs only when both classes have seats. Tapping a seat's rule view stores
 * that seat's message, prices and flight time in fields before the rule request, because
 * onPlaneRuleLoaded reads them back into PlaneRuleDialog.
 */
package com.app.sportydy.function.ticket.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.ticket.adapter.ForthBackInfoAdapter
import com.app.sportydy.function.ticket.adapter.OneWayInfoAdapter
import com.app.sportydy.function.ticket.bean.FlightDetailData
import com.app.sportydy.function.ticket.bean.FlightSeatBean
import com.app.sportydy.function.ticket.bean.ForthBackDetailData
import com.app.sportydy.function.ticket.bean.PlaneRuleData
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.function.ticket.dialog.PlaneRuleDialog
import com.app.sportydy.ticket.model.FlightDetailModel
import com.app.sportydy.ticket.presenter.FlightDetailPresenter
import com.app.sportydy.ticket.view.FlightDetailCallback
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.newIntentBuilder
import com.app.sportydy.utils.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_plane_ticket_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the screen and as the FlightDetailCallback the presenter reports results to, so
 * every load and error ends in one of the override methods below.
 */
class PlaneTicketInfoActivity :
    SportBaseActivity<FlightDetailModel, FlightDetailCallback, FlightDetailPresenter>(),
    FlightDetailCallback {
    /**
     * Set in initData from every list entry whose index is not 1, so for one or two flights it is
     * the first flight; the rule handlers dereference it with !!.
     */
    private var startFlight: TicketSelectResponse.ResultBean.FlightsBean? = null
    /**
     * Set only from list index 1, so it stays null on a one-way trip; the endSelectView handler
     * dereferences it with !!.
     */
    private var endFlight: TicketSelectResponse.ResultBean.FlightsBean? = null
    /**
     * Holds single-flight seat rows; attached to ticket_recyclerview only when
     * onFlightDetailLoaded runs.
     */
    var oneWayAdapter = OneWayInfoAdapter()
        private set
    /**
     * Holds round-trip rows, each pairing an outbound seat with a return seat; attached only by
     * onForthBackDetailLoaded.
     */
    var forthBackAdapter = ForthBackInfoAdapter()
        private set
    private var startCity = ""
    private var endCity = ""
    /**
     * Defaults to 1 and is overwritten from the intent in initData; the same value reaches both
     * adapters, the rule dialog and the order screen.
     */
    private var passengerType = 1
    /**
     * Each holds the flight date and departure time joined by one space, built in initData.
     */
    private var startFlightTime = ""
    private var endFlightTime = ""
    /**
     * Copied from startFlightTime or endFlightTime before each rule request, so the dialog shows
     * the time of the leg the tapped seat belongs to.
     */
    private var selectedFlightTime = ""
    /**
     * seatMsg, price and chdPrice carry the most recently tapped seat into onPlaneRuleLoaded; they
     * are written just before loadPlaneRule is called.
     */
    private var seatMsg = ""
    private var price = ""
    private var chdPrice = ""

    override fun onFlightDetailLoaded(detail: FlightDetailData) {
        // One footer view per load, reused across tab switches; each removeAllFooterView before
        // addFooterView keeps only one footer attached to the list.
        val footerView = View.inflate(baseContext, R.layout.empty_view, null)
        ticket_recyclerview.adapter = oneWayAdapter
        // Tabs appear only when both classes have seats; otherwise the tab is hidden and both
        // classes go into one list, economy rows first.
        if (detail.result.economyClassFlightSeats.size > 0 && detail.result.businessClassFlightSeat.size > 0) {
            // Reverses the lists inside detail in place; the tab listener below reads these same
            // list objects, so tab switches show the reversed order too.
            detail.result.economyClassFlightSeats.reverse()
            detail.result.businessClassFlightSeat.reverse()
            //tab布局显示
            tab_layout.visibility = View.VISIBLE
            //设置tab菜单
            val titles = java.util.ArrayList<String>()
            val prices = java.util.ArrayList<String>()
            titles.add("经济舱")
            titles.add("公务/头等舱")
            // The tab price labels take element 0 after reversal, which was the last seat in
            // server order; for economy [A, B, C] the list becomes [C, B, A] and the label shows
            // C's price followed by "起".
            val economyBean = detail.result.economyClassFlightSeats[0]
            val businessBean = detail.result.businessClassFlightSeat[0]
            prices.add("¥${economyBean.price}起")
            prices.add("¥${businessBean.price}起")

            // Titles and prices are matched by index, so "经济舱" (economy) goes with the economy
            // price and "公务/头等舱" (business/first) with the business price.
            double_tab.addData(titles, prices)

//          设置tab选中切换监听
            double_tab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    oneWayAdapter.removeAllFooterView()
                    // Position 0 shows economy and any other position shows business; setList
                    // replaces the adapter's whole data.
                    if (position == 0) oneWayAdapter.setList(detail.result.economyClassFlightSeats) else oneWayAdapter.setList(
                        detail.result.businessClassFlightSeat
                    )
                    oneWayAdapter.addFooterView(footerView)

                }

                override fun onTabReselect(position: Int) {
                }

            })
            //默认选中经济舱
            oneWayAdapter.removeAllFooterView()
            // Shows economy at once as the first tab, without waiting for a tab event.
            oneWayAdapter.setList(detail.result.economyClassFlightSeats)
            oneWayAdapter.addFooterView(footerView)
        } else {
            tab_layout.visibility = View.GONE
            //经济舱
            oneWayAdapter.removeAllFooterView()
            if (detail.result.economyClassFlightSeats.size > 0) {
                detail.result.economyClassFlightSeats.reverse()
                // addData appends to whatever the adapter already holds, and business rows are
                // appended after economy rows.
                oneWayAdapter.addData(detail.result.economyClassFlightSeats)
            }
            //公务头等舱
            if (detail.result.businessClassFlightSeat.size > 0) {
                detail.result.businessClassFlightSeat.reverse()
                oneWayAdapter.addData(detail.result.businessClassFlightSeat)
            }
            // The footer is added even when both lists are empty, so the list then shows only the
            // empty_view footer.
            oneWayAdapter.addFooterView(footerView)
        }


    }

    override fun onPlaneRuleLoaded(rule: PlaneRuleData) {
        // A new dialog is built for each rule response and filled from the fields the last rule
        // tap set, plus the rule result and passenger type.
        val planeRuleDialog = PlaneRuleDialog(this)
        planeRuleDialog.cityName = "${startCity}-${endCity}"
        planeRuleDialog.flightTime = selectedFlightTime
        planeRuleDialog.adultPrice = price
        planeRuleDialog.childPrice = chdPrice
        planeRuleDialog.label = seatMsg
        planeRuleDialog.mPlaneRuleData = rule.result
        planeRuleDialog.passengerType = passengerType
        planeRuleDialog.show()
    }

    override fun initData() {
        // Both city extras must be present, because the !! assignments below throw on null.
        val startCity = intent.getStringExtra("startCity")
        val endCity = intent.getStringExtra("endCity")
        // passengerType and cabinClass both fall back to 1 when the extra is absent.
        val passType = intent.getIntExtra("passengerType", 1)
        val cabinClass = intent.getIntExtra("cabinClass", 1)

        tv_title.text = "${startCity}-${endCity}"
        passengerType = passType
        oneWayAdapter.setPassengerType(passType)
        forthBackAdapter.setPassengerType(passengerType)
        this.startCity = startCity!!
        this.endCity = endCity!!

        //解析传来的数据列表
        val flights =
            intent.getParcelableArrayListExtra<TicketSelectResponse.ResultBean.FlightsBean>("dataList")!!
        // Builds one trip card per flight in list order; index 1 is treated as the return leg and
        // gets a divider added above its card.
        flights.forEachIndexed { index, bean ->
            //大于1的话，说明是往返航班
            if (index == 1) {
                //设置折线分隔线
                val lineView = View(baseContext)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the height is then
                // replaced with the px_2 dimension to make a thin line.
                val layoutPa = LinearLayout.LayoutParams(-1, -2)
                layoutPa.height = resources.getDimensionPixelSize(R.dimen.px_2)
                lineView.layoutParams = layoutPa
                lineView.setBackgroundColor(resources.getColor(R.color.gray_8289A8))
                trip_info_layout.addView(lineView)
                endFlightTime = "${bean.flightTime} ${bean.depTime}"
                endFlight = bean
            } else {
                startFlightTime= "${bean.flightTime} ${bean.depTime}"
                startFlight = bean
            }
            //设置航班信息
            var itemView = View.inflate(this, R.layout.item_plane_trip_info, null)
            var tv_trip_tag = itemView.findViewById<TextView>(R.id.tv_trip_type)
            var iv_plane_sign = itemView.findViewById<ImageView>(R.id.flightLogo)
            var tv_plane_model = itemView.findViewById<TextView>(R.id.companyInfo)
            var tv_plane_time = itemView.findViewById<TextView>(R.id.flightTime)
            var tv_start_time = itemView.findViewById<TextView>(R.id.startTime)
            var tv_start_address = itemView.findViewById<TextView>(R.id.startAirport)
            var tv_end_time = itemView.findViewById<TextView>(R.id.endTime)
            var tv_end_address = itemView.findViewById<TextView>(R.id.endAirport)
            var tv_plane_scope = itemView.findViewById<TextView>(R.id.meal_type)
            //设置单程和往返
            if (flights.size == 1) {
                tv_trip_tag.text = "单程"
            } else {
                tv_trip_tag.text = if (index == 0) "去程" else "返程"
            }
            //设置数据
            iv_plane_sign.loadResizedUrl(
                bean.airlineLogo,
                2131099714,
                50,
                50
            )
            // Airline name and flight number are joined with no separator.
            tv_plane_model.text = "${bean.airlineName}${bean.flightNo}"
            // flightTime is parsed as yyyy-MM-dd and shown as MM-dd, followed by the weekday from
            // flightDayOfWeek; toInt throws NumberFormatException if that text is not a whole
            // number.
            tv_plane_time.text = "${
                TimeUtils.dateFormat(
                    TimeUtils.stringToDate(bean.flightTime, "yyyy-MM-dd").time,
                    "MM-dd"
                )
            } ${TimeUtils.getWeek(bean.flightDayOfWeek.toInt())}"
            tv_start_time.text = bean.depTime
            tv_start_address.text = bean.depAirportName
            tv_end_time.text = bean.arrTime
            tv_end_address.text = bean.arrAirportName

            //设置机型和是否有餐食
            var planeType = if (bean.planeSize == "1") "大型机" else if (bean.planeSize == "2") {
                "中型机"
            } else {
                "小型机"
            }
            // meal 0 means "无餐食" (no meal) and any other value "有餐食" (meal included); the plane
            // size label follows after a "|".
            if (bean.meal == 0) {
                tv_plane_scope.text = "无餐食|$planeType"
            } else {
                tv_plane_scope.text = "有餐食|$planeType"
            }

            trip_info_layout.addView(itemView)
        }

        //往返布局显示
        forth_back_layout.visibility = if(flights.size>1)View.VISIBLE else View.GONE


        //大于1的话，说明是往返航班
        if (flights.size == 1) {
            // One flight leads to one request map and loadFlightDetail; otherwise one map per
            // flight is built in list order and loadForthBackDetail is called, with the same six
            // keys in both cases.
            val bean = flights[0]
            val hashMap: MutableMap<String, Any> = HashMap()
            hashMap["arrCityCode"] = bean.arrCityCode
            hashMap["depCityCode"] = bean.depCityCode
            hashMap["flightNo"] = bean.flightNo
            hashMap["flightTime"] = bean.flightTime
            hashMap["passengerType"] = passType
            hashMap["cabinClass"] = cabinClass
            // 获取舱位座位详情（单程）
            presenter?.loadFlightDetail(hashMap)
        } else {
            val hashMaps: MutableList<MutableMap<String, Any>> = ArrayList()
            for (i in flights.indices) {
                val item = flights[i]
                val hashMap: MutableMap<String, Any> = HashMap()
                hashMap["arrCityCode"] = item.arrCityCode
                hashMap["depCityCode"] = item.depCityCode
                hashMap["flightNo"] = item.flightNo
                hashMap["flightTime"] = item.flightTime
                hashMap["passengerType"] = passType
                hashMap["cabinClass"] = cabinClass
                hashMaps.add(hashMap)
            }

            //获取舱位座位详情（往返）
            presenter?.loadForthBackDetail(hashMaps)
        }

    }

    override fun initView() {
        // Registration here pairs with the unregister in onDestroy; without it the PayStatusEvent
        // handler would never run.
        EventBus.getDefault().register(this)
        iv_back.setOnClickListener { finish() }
        // Handles the two tappable parts of a one-way seat row: the confirm button and the rule
        // tag.
        oneWayAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.selectConfirmBtn -> {
                        // Logged-in users go straight to order filling; others are sent to
                        // OneClickLoginActivity and this screen stays open.
                        if (SportPrefs.getInstance().isLogin()) {
                            // The cast assumes every row in oneWayAdapter is a FlightSeatBean,
                            // which holds because only onFlightDetailLoaded fills it.
                            val bean = oneWayAdapter.data[position] as FlightSeatBean
                            val intentBuilder =
                                newIntentBuilder(
                                    this@PlaneTicketInfoActivity,
                                    FillInTicketOrderActivity::class.java
                                )
                            intentBuilder.putArgument("startCity", startCity)
                            intentBuilder.putArgument("endCity", endCity)
                            intentBuilder.putArgument("passengerType", passengerType)
                            // travelType 1 marks the one-way path; the round-trip handler sends 2
                            // and also passes endFlight.
                            intentBuilder.putArgument("travelType", 1)
                            intentBuilder.putArgument("dataBean", bean)
                            intentBuilder.putArgument("startFlight", startFlight)
                            intentBuilder.start()
                        } else {
                            val intentBuilders =
                                newIntentBuilder(
                                    this@PlaneTicketInfoActivity,
                                    OneClickLoginActivity::class.java
                                )
                            intentBuilders?.start()
                        }
                    }
                    R.id.planTag -> {
                        val bean = oneWayAdapter.data[position] as FlightSeatBean
                        // One-way seats always belong to the first flight, so its time and flight
                        // number are used.
                        selectedFlightTime = startFlightTime
                        val hashMap: MutableMap<String, Any> =
                            HashMap()
                        hashMap["flightNo"] = startFlight!!.flightNo
                        hashMap["seatNo"] = bean.seatCode

                        // These three fields must be set before loadPlaneRule, because
                        // onPlaneRuleLoaded reads them when building the dialog.
                        seatMsg = bean.seatMsg
                        price = bean.price
                        // chdPrice is cleared when this seat carries no child price.
                        if (bean.chdPrice!=null){
                            chdPrice = bean.chdPrice
                        } else {
                            chdPrice = ""
                        }
                        // 获取舱位规则
                        presenter?.loadPlaneRule(hashMap)
                    }
                    else -> {}
                }
            }
        })
        // Round-trip rows carry an outbound seat (fromFlightSeatVo) and a return seat
        // (backFlightSeatVo), each with its own rule view.
        forthBackAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.selectConfirmBtn -> {
                        if (SportPrefs.getInstance().isLogin()) {
                            // The cast assumes every row in forthBackAdapter is a FlightSeatsBean,
                            // which holds because only onForthBackDetailLoaded fills it.
                            val bean =
                                forthBackAdapter.data[position] as ForthBackDetailData.ResultBean.FlightSeatsBean
                            val intentBuilder =
                                newIntentBuilder(
                                    this@PlaneTicketInfoActivity,
                                    FillInTicketOrderActivity::class.java
                                )
                            intentBuilder.putArgument("startCity", startCity)
                            intentBuilder.putArgument("endCity", endCity)
                            intentBuilder.putArgument("passengerType", passengerType)
                            intentBuilder.putArgument("travelType", 2)
                            intentBuilder.putArgument("dataBean", bean)
                            intentBuilder.putArgument("startFlight", startFlight)
                            intentBuilder.putArgument("endFlight", endFlight)
                            intentBuilder.start()
                        } else {
                            val intentBuilders =
                                newIntentBuilder(
                                    this@PlaneTicketInfoActivity,
                                    OneClickLoginActivity::class.java
                                )
                            intentBuilders?.start()
                        }
                    }
                    // The outbound rule request uses startFlight's number and the row's
                    // fromFlightSeatVo.
                    R.id.startSelectView -> {
                        selectedFlightTime = startFlightTime
                        val bean =
                            forthBackAdapter.data[position] as ForthBackDetailData.ResultBean.FlightSeatsBean
                        val hashMap: MutableMap<String, Any> =
                            HashMap()
                        hashMap["flightNo"] = startFlight!!.flightNo;
                        hashMap["seatNo"] = bean.fromFlightSeatVo.seatCode

                        seatMsg = bean.fromFlightSeatVo.seatMsg
                        price = bean.fromFlightSeatVo.price
                        // Unlike the one-way handler, chdPrice is copied without a null check.
                        chdPrice = bean.fromFlightSeatVo.chdPrice
                        // 获取舱位规则
                        presenter?.loadPlaneRule(hashMap)

                    }
                    // The return rule request uses endFlight's number and the row's
                    // backFlightSeatVo.
                    R.id.endSelectView -> {
                        selectedFlightTime = endFlightTime
                        val bean =
                            forthBackAdapter.data[position] as ForthBackDetailData.ResultBean.FlightSeatsBean
                        val hashMap: MutableMap<String, Any> =
                            HashMap()
                        hashMap["flightNo"] = endFlight!!.flightNo;
                        hashMap["seatNo"] = bean.backFlightSeatVo.seatCode

                        seatMsg = bean.backFlightSeatVo.seatMsg
                        price = bean.backFlightSeatVo.price
                        chdPrice = bean.backFlightSeatVo.chdPrice
                        // 获取舱位规则
                        presenter?.loadPlaneRule(hashMap)
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a white status bar with dark icons; when mImmersionBar is null the whole chain is
        // skipped.
        mImmersionBar?.statusBarColor(R.color.white)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plane_ticket_info
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy, so no PayStatusEvent is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this)
    }

    override fun onError(error: String) {
        // Shows any presenter error message as a toast; the lists are left unchanged.
        error.toast()
    }

    /**
     * Any PayStatusEvent closes this screen on the main thread, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        finish()
    }

    override fun onForthBackDetailLoaded(detail: ForthBackDetailData) {
        // Follows the same steps as onFlightDetailLoaded but without reversing, so rows and tab
        // price labels keep the server order.
        val footerView = View.inflate(baseContext, R.layout.empty_view, null)
        ticket_recyclerview.adapter = forthBackAdapter
        if (detail.result.economyClassFlightSeats.size > 0 && detail.result.businessClassFlightSeats.size > 0) {
            //tab布局显示
            tab_layout.visibility = View.VISIBLE
            //设置tab菜单
            val titles = java.util.ArrayList<String>()
            val prices = java.util.ArrayList<String>()
            titles.add("经济舱")
            titles.add("公务/头等舱")
            // Each tab label shows the price of the first seat in that class's list, followed by
            // "起".
            val economyBean = detail.result.economyClassFlightSeats[0]
            val businessBean = detail.result.businessClassFlightSeats[0]
            prices.add("¥${economyBean.price}起")
            prices.add("¥${businessBean.price}起")

            double_tab.addData(titles, prices)

//          设置tab选中切换监听
            double_tab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    forthBackAdapter.removeAllFooterView()
                    // Position 0 shows economy and any other position shows business; setList
                    // replaces the adapter's data.
                    if (position == 0) forthBackAdapter.setList(detail.result.economyClassFlightSeats) else forthBackAdapter.setList(
                        detail.result.businessClassFlightSeats
                    )
                    forthBackAdapter.addFooterView(footerView)

                }

                override fun onTabReselect(position: Int) {
                }

            })
            //默认选中经济舱
            forthBackAdapter.removeAllFooterView()
            // Economy is shown first as the default tab, without waiting for a tab event.
            forthBackAdapter.setList(detail.result.economyClassFlightSeats)
            forthBackAdapter.addFooterView(footerView)
        } else {
            tab_layout.visibility = View.GONE
            //经济舱
            forthBackAdapter.removeAllFooterView()
            if (detail.result.economyClassFlightSeats.size > 0) {
                // As in the one-way path, addData appends economy then business rows into one list
                // when the tabs are hidden.
                forthBackAdapter.addData(detail.result.economyClassFlightSeats)
            }
            //公务头等舱
            if (detail.result.businessClassFlightSeats.size > 0) {
                forthBackAdapter.addData(detail.result.businessClassFlightSeats)
            }
            // The footer is added even when both lists are empty, so the list then shows only the
            // empty_view footer.
            forthBackAdapter.addFooterView(footerView)
        }
    }
}
