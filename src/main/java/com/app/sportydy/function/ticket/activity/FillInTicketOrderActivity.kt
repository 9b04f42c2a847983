/*
 * Collects the passengers, contact phone and optional travel insurance for a one-way or round-trip
 * flight booking, keeps a running price, and submits the order. loadFlightInfo reads the chosen
 * flights and seat fares from the launching intent, fills the header, and builds the price-detail
 * panel held in contentView. The presenter then delivers passengers and insurance options through
 * onBoarderInfoLoaded and onInsuranceLoaded. Passenger rows and the insurance list feed shared
 * price fields, which updateTotalPrice turns into the total, the passenger id string and the panel
 * counts. submitOrder packs those fields into a CreateTicketRequest, and onOrderCreated hands the
 * server result to the payment screen.
 */
package com.app.sportydy.function.ticket.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.adapter.TravelInsuranceAdapter
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.FlightSeatBean
import com.app.sportydy.function.ticket.bean.ForthBackDetailData
import com.app.sportydy.function.ticket.bean.InsuranceData
import com.app.sportydy.function.ticket.bean.request.CreateTicketRequest
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.function.ticket.dialog.BaseTicketDialog
import com.app.sportydy.function.ticket.dialog.BuildFuelOilDialog
import com.app.sportydy.function.ticket.dialog.SimpleTicketDialog
import com.app.sportydy.ticket.model.TicketOrderModel
import com.app.sportydy.ticket.presenter.TicketOrderPresenter
import com.app.sportydy.ticket.view.TicketOrderCallback
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.loadUrl
import com.app.sportydy.utils.newIntentBuilder

/**
 * Acts as its own TicketOrderCallback, so the presenter's results arrive in the override methods
 * below.
 */
class FillInTicketOrderActivity : SportBaseActivity<TicketOrderModel, TicketOrderCallback, TicketOrderPresenter>(), TicketOrderCallback {
    private lateinit var contentView: View
    /**
     * Per-passenger fare and tax totals, filled once by loadFlightInfo; for round trips the taxes
     * cover both legs. For example, a one-way seat with airportTax "50", fuelTax "0" and price
     * "500" gives adultFlightPrice 500 and adultTaxTotal 50.
     */
    private var adultFlightPrice: Float = 0.0f
    private var childFlightPrice: Float = 0.0f
    private var adultTaxTotal: Float = 0.0f
    private var childTaxTotal: Float = 0.0f
    /**
     * Id and per-passenger price of the chosen insurance option. Both stay 0 while the zero-price
     * entry at list index 0 is selected, and insurancePrice is doubled for round trips.
     */
    private var insuranceId: Int = 0
    private var insurancePrice: Float = 0.0f
    /**
     * Last total computed by updateTotalPrice and sent as orderAmount; it is left unchanged when
     * the computed sum is 0.
     */
    private var totalAmount: Float = 0.0f
    /**
     * Set by updateTotalPrice when any selected passenger has identityType 2. The total then
     * excludes insurance, and submitOrder sends insurance id 0.
     */
    private var hasOtherIdCard: Boolean = false
    /**
     * Assigned by loadFlightInfo from intent extras: endFlight and roundTripSeat only for round
     * trips, oneWaySeat only for one-way. Reading one that was not assigned for the current
     * travelType throws, since they are lateinit.
     */
    private lateinit var startFlight: TicketSelectResponse.ResultBean.FlightsBean
    private lateinit var endFlight: TicketSelectResponse.ResultBean.FlightsBean
    private lateinit var oneWaySeat: FlightSeatBean
    private lateinit var roundTripSeat: ForthBackDetailData.ResultBean.FlightSeatsBean
    val insuranceAdapter: TravelInsuranceAdapter = TravelInsuranceAdapter()
    /**
     * Adapter index of the highlighted insurance option; it starts at 0 to match the zero-price
     * entry that onInsuranceLoaded inserts first with isSelect true.
     */
    var selectedInsurancePosition = 0
    /**
     * Presenter errors are only shown as a toast; no screen state is changed.
     */
    override fun onError(str: String) {
        ToastUtils.showFormat(str);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fill_in_ticket_order
    }

    /**
     * 1 means one-way and any other value round trip; it is overwritten from the intent extra in
     * loadFlightInfo.
     */
    private var travelType: Int = 1
    /**
     * Comma-terminated ids of the selected passengers, e.g. "12,34,", rebuilt by updateTotalPrice;
     * an empty value blocks submitOrder.
     */
    private var passengerIds = ""
    override fun initData() {
        // loadFlightInfo runs before the loads are started because it assigns contentView and the
        // fare fields, which the passenger callback later reaches through updateTotalPrice.
        loadFlightInfo()
        presenter?.loadBoarders()
        presenter?.loadInsurance()
        insuranceAdapter.setPriceType(travelType)
        // Tapping a different option moves the selection flag, refreshes only the two affected
        // rows, and reprices. Tapping the current one does nothing, so an option is only
        // deselected by picking another.
        insuranceAdapter.setOnItemClickListener { adapter, view, position ->
            if (selectedInsurancePosition != position) {
                val bean = adapter.data[position] as InsuranceData.ResultBean
                bean.isSelect = true
                insuranceId = bean.insuranceId
                //根据行程类型确定保险价格
                insurancePrice = if (travelType == 1) {
                    bean.price.toFloat()
                } else {
                    bean.price.toFloat() * 2
                }
                (adapter.data[selectedInsurancePosition] as InsuranceData.ResultBean).isSelect = false
                //通知item刷新ui
                adapter.notifyItemChanged(selectedInsurancePosition)
                adapter.notifyItemChanged(position)
                selectedInsurancePosition = position
                updateTotalPrice()
                //订单细节
                val adultPrice = adultFlightPrice.plus(adultTaxTotal)
                val retAdultPriceStr = adultPrice.plus(insurancePrice).toInt().toString()
                val childPrice = childFlightPrice.plus(childTaxTotal)
                val retChildPriceStr = childPrice.plus(insurancePrice).toInt().toString()
                updatePriceTexts(retAdultPriceStr,retChildPriceStr, insurancePrice.toString())
            }
        }
    }

    /**
     * boarders holds every passenger from the server or from result screens. selectedBoarders
     * holds the rows currently drawn and is rebuilt by refreshTravelers; both lists share the same
     * bean objects.
     */
    private val boarders: ArrayList<BoarderInfoData.ResultBean> = arrayListOf()
    private val selectedBoarders: ArrayList<BoarderInfoData.ResultBean> = arrayListOf()
    override fun onBoarderInfoLoaded(responseData: BoarderInfoData?) {
        // A null response or null result leaves the current list and rows untouched.
        responseData?.apply {
            result?.let {
                boarders.clear()
                boarders.addAll(it)
                refreshTravelers(boarders)
            }
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            submitOrder()
        }
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_user_phone).setText("")
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.build_fuel_oil).setOnClickListener {
            BuildFuelOilDialog(this).show()
        }
        // Shows the price panel as a popup whose bottom edge sits on the top of the bottom bar.
        // The panel is measured unconstrained first because it is not attached to any parent. For
        // example, a bar top at y 1800 and a measured height of 600 put the popup at y 1200.
        findViewById<LinearLayout>(R.id.details_layout).setOnClickListener {
            val baseTicketDialog: BaseTicketDialog = SimpleTicketDialog(this, contentView)
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val targetHeight = contentView.measuredHeight
            val locations = IntArray(2)
            findViewById<RelativeLayout>(R.id.bottom_layout).getLocationOnScreen(locations)
            baseTicketDialog.showAtLocation(findViewById<RelativeLayout>(R.id.bottom_layout), Gravity.NO_GRAVITY,locations[0], locations[1]-targetHeight)
        }
        // Pre-fills the contact phone from the stored USER_MOBILE preference, falling back to the
        // empty default.
        findViewById<EditText>(R.id.et_user_phone)
            .setText(SportPrefs.getInstance().get("USER_MOBILE", "").toString())

    }

   /**
    * Updates the shared price panel after an insurance choice. Both insurance rows are shown only
    * when the parsed price is above 0, so the zero-price option hides them; the insurancePrice
    * text must parse as a float.
    */
   private fun updatePriceTexts(adultTotal: String,childTotal: String,insurancePrice: String){
        val insuranceTextView: TextView = contentView.findViewById(R.id.tv_insurance_price) //保险价格
        val childInsuranceTextView: TextView = contentView.findViewById(R.id.tv_insurance_child_price) //保险价格

       val adultInsuranceLayout: TextView = contentView.findViewById(R.id.adult_insurance_layout) //保险
       val childInsuranceLayout: TextView = contentView.findViewById(R.id.child_insurance_layout) //保险

        val adultPriceTV: TextView = contentView.findViewById(R.id.tv_adult_price)
        val childPriceTV: TextView = contentView.findViewById(R.id.tv_child_price)
        adultPriceTV.text = "¥$adultTotal"
        childPriceTV.text = "¥$childTotal"
        insuranceTextView.text = "¥$insurancePrice"
        childInsuranceTextView.text = "¥$insurancePrice"
       if(insurancePrice.toFloat()>0){
           adultInsuranceLayout.visibility = View.VISIBLE
           childInsuranceLayout.visibility = View.VISIBLE
       }else{
           adultInsuranceLayout.visibility = View.GONE
           childInsuranceLayout.visibility = View.GONE
       }

    }

    /**
     * Inflates the price-detail panel and fills the per-person adult and child lines. The returned
     * view becomes contentView and is then updated in place by updatePriceTexts and
     * updatePassengerCounts rather than rebuilt.
     */
    private fun buildPriceView(
        adultTotal: String,
        adultFlightTotal: String,
        adultAirportTax: String,
        adultFuelTax: String,
        childTotal: String,
        childFlightTotal: String,
        childAirportTax: String,
        childFuelTax: String
    ): View {
        val view = View.inflate(baseContext, R.layout.layout_ticket_price_details, null)
        val adultTotalPriceTextView: TextView =
            view.findViewById(R.id.tv_adult_price)
        val adultFlightTextView: TextView =
            view.findViewById(R.id.adult_flight_price)
        val adultAirportTextView: TextView =
            view.findViewById(R.id.adult_airport_price)
        val adultFuelTextView: TextView =
            view.findViewById(R.id.adult_fuel_price)
        val childTotalPriceTextView: TextView =
            view.findViewById(R.id.tv_child_price)
        val childFlightTextView: TextView =
            view.findViewById(R.id.child_flight_price)
        val childAirportTextView: TextView =
            view.findViewById(R.id.child_airport_price)
        val childFuelTextView: TextView =
            view.findViewById(R.id.child_fuel_price)
        adultTotalPriceTextView.text = "¥$adultTotal"
        adultFlightTextView.text = "¥$adultFlightTotal"
        adultFuelTextView.text = "¥$adultFuelTax"
        adultAirportTextView.text = "¥$adultAirportTax"
        childTotalPriceTextView.text = "¥$childTotal"
        childFlightTextView.text = "¥$childFlightTotal"
        childAirportTextView.text = "¥$childAirportTax"
        childFuelTextView.text = "¥$childFuelTax"
        return view
    }


    /**
     * The phone format is checked first, then at least one selected passenger; either failure
     * shows a toast and sends nothing.
     */
    private fun submitOrder() {
        val et_phone = findViewById<EditText>(R.id.et_user_phone)
        val userPhone = et_phone.text.toString().trim()
        val isPhone = CommonUtils.isPhoneNumber(userPhone)
        if (!isPhone) {
            ToastUtils.showFormat("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(passengerIds)) {
            ToastUtils.showFormat("请添加乘机人")
            return
        }
        val request = CreateTicketRequest()
        // Insurance is dropped when any selected passenger has another ID type, which matches the
        // total built by updateTotalPrice.
        request.setInsuranceId(if (hasOtherIdCard) 0 else insuranceId)
        request.setPassengerIds(passengerIds)
        // passengerType is always sent as 1 here, whatever the intent's passengerType was.
        request.passengerType = 1
        // Sent as Float text, e.g. "1440.0".
        request.orderAmount = totalAmount.toString()
        request.phone = userPhone
        // One-way sends only fromSeat, with the seat code from oneWaySeat and route "OW". A round
        // trip sends both legs, taking the seat codes from the from and back parts of
        // roundTripSeat, with route "RT".
        if (travelType == 1) {
            val seatBean = CreateTicketRequest.SeatBean()
            seatBean.setArrCityCode(startFlight.arrCityCode)
            seatBean.depCityCode = startFlight.depCityCode
            seatBean.flightTime = startFlight.flightTime
            seatBean.flightNo = startFlight.flightNo
            seatBean.seatCode = oneWaySeat.seatCode
            request.fromSeat = seatBean
            request.routeType = "OW"
        } else {
            val fromSeatBean = CreateTicketRequest.SeatBean()
            fromSeatBean.arrCityCode = startFlight.arrCityCode
            fromSeatBean.depCityCode = startFlight.depCityCode
            fromSeatBean.flightTime = startFlight.flightTime
            fromSeatBean.flightNo = startFlight.flightNo
            fromSeatBean.seatCode = roundTripSeat.fromFlightSeatVo.seatCode
            request.fromSeat = fromSeatBean

            val backSeatBean = CreateTicketRequest.SeatBean()
            backSeatBean.arrCityCode = endFlight.arrCityCode
            backSeatBean.depCityCode = endFlight.depCityCode
            backSeatBean.flightTime = endFlight.flightTime
            backSeatBean.flightNo = endFlight.flightNo
            backSeatBean.seatCode = roundTripSeat.backFlightSeatVo.seatCode
            request.backSeat = backSeatBean
            request.routeType = "RT"
        }
        presenter?.submitOrder(request)
    }

    /**
     * Passes the server result, which may be null, to the payment screen and closes this one, so
     * going back skips the filled form.
     */
    override fun onOrderCreated(responseData: CreateOrderData?) {
        val intentBuilder = newIntentBuilder(this, PlaneTicketOrderPayActivity::class.java)
        intentBuilder.putArgument("dataBean", responseData?.result)
        intentBuilder.start()
        finish()
    }

    /**
     * A null or empty list hides the whole insurance section. Otherwise a zero-price, zero-id
     * entry is put at index 0 and pre-selected, which matches the start values of
     * selectedInsurancePosition and insurancePrice, so no coverage is the default.
     */
    override fun onInsuranceLoaded(responseData: InsuranceData?) {
        if (responseData?.result.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.insurance_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.insurance_layout).visibility = View.VISIBLE
            InsuranceData.ResultBean().apply {
                insuranceName = "无保障"
                insuranceId = 0
                price = "0"
                isSelect = true
            }.let {
                // The entry is added to the response's own list, which the adapter then receives.
                responseData?.result?.add(0, it)
            }
            findViewById<RecyclerView>(R.id.insurance_recycler).adapter = insuranceAdapter
            insuranceAdapter.setList(responseData!!.result)
            val layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.insurance_recycler).layoutManager = layoutManager
        }
    }

    /**
     * Reads every booking input from the launching intent; startFlight and the seat "dataBean" are
     * required, plus endFlight for round trips, and a missing one throws on !!. It also fills the
     * fare and tax fields and assigns contentView, which later price updates read.
     */
    private fun loadFlightInfo() {
        val startCity = getIntent().getStringExtra("startCity")
        val endCity = getIntent().getStringExtra("endCity")
        val travelType = getIntent().getIntExtra("travelType", 1)
        val passengerType = getIntent().getIntExtra("passengerType", 1)
        this.travelType = travelType
        findViewById<TextView>(R.id.tv_travel_city).text = "${startCity}-${endCity}"
        getIntent().getParcelableExtra<TicketSelectResponse.ResultBean.FlightsBean>("startFlight")!!.let {
            startFlight = it
            // flightTime is parsed with yyyy-MM-dd and shown as MM-dd plus the weekday derived
            // from flightDayOfWeek.
            val startFlightDate = TimeUtils.stringToDate(startFlight.flightTime, "yyyy-MM-dd")
            val flightMonth = TimeUtils.dateFormat(startFlightDate.time, "MM-dd")
            val flightWeek = TimeUtils.getWeek(it.flightDayOfWeek.toInt())
            val flightDate = "$flightMonth $flightWeek"
            findViewById<TextView>(R.id.tv_forth_info).text = "${it.airlineName}${it.flightNo} ${flightDate} ${it.depTime}"
            if(travelType == 1){
                findViewById<TextView>(R.id.tv_travel_tag).text = "单程"
                loadUrl(findViewById<ImageView>(R.id.iv_forth_plane_sign), it.airlineLogo,
                    R.drawable.default_transparency_square
                )
                findViewById<LinearLayout>(R.id.back_info_layout).visibility = View.GONE
            }else{
                loadUrl(findViewById<ImageView>(R.id.iv_forth_plane_sign), it.airlineLogo,
                    R.drawable.default_transparency_square
                )
                findViewById<TextView>(R.id.tv_travel_tag).text = "往返"
                findViewById<LinearLayout>(R.id.back_info_layout).visibility = View.VISIBLE
                getIntent().getParcelableExtra<TicketSelectResponse.ResultBean.FlightsBean>("endFlight")!!.let {
                    endFlight = it
                    loadUrl(findViewById<ImageView>(R.id.iv_back_plane_sign), it.airlineLogo,
                        R.drawable.default_transparency_square
                    )
                    val backDate = TimeUtils.stringToDate(endFlight.flightTime, "yyyy-MM-dd")
                    val backFlightMonth = TimeUtils.dateFormat(backDate.time, "MM-dd")
                    val backFlightWeek = TimeUtils.getWeek(it.flightDayOfWeek.toInt())
                    val backFlightDate = "$backFlightMonth $backFlightWeek"
                    findViewById<TextView>(R.id.tv_back_info).text = "${it.airlineName}${it.flightNo} ${backFlightDate} ${it.depTime}"
                }
            }
        }
        // The type of the seat extra depends on travelType: FlightSeatBean for one-way, and a
        // combined from/back seat bean otherwise.
        if(travelType == 1){
            getIntent().getParcelableExtra<FlightSeatBean>("dataBean")!!.let {
                oneWaySeat = it
                // Tax strings must be integer text. Null child fare or taxes count as 0; e.g.
                // chdAirportTax null and chdFuelTax "0" give childTotalTax 0.
                val adultTotalTax= it.airportTax.toInt() + it.fuelTax.toInt()
                val childTotalTax = (it.chdAirportTax ?: "0").toInt()+(it.chdFuelTax ?: "0").toInt()
                adultFlightPrice = it.price.toFloat()
                childFlightPrice = (it.chdPrice ?: "0").toFloat()
                adultTaxTotal = adultTotalTax.toFloat()
                childTaxTotal = childTotalTax.toFloat()
                // passengerType 1 shows adult prices only. Any other value shows adult and child,
                // and marks taxes as adult-only when the child tax total is 0.
                when(passengerType){
                    1->{
                        findViewById<TextView>(R.id.tv_flight_price).text = "成人 ¥${it.price}"
                        findViewById<TextView>(R.id.tv_service_price).text = "机建燃油 ¥$adultTotalTax"
                    }
                    else -> {
                        if(childTotalTax > 0){
                            findViewById<TextView>(R.id.tv_flight_price).text = "成人 ¥${it.price} | 儿童 ¥${it.chdPrice}"
                            findViewById<TextView>(R.id.tv_service_price).text = "机建燃油 ¥$adultTotalTax(成人) | ${childTotalTax}儿童"
                        }else{
                            findViewById<TextView>(R.id.tv_flight_price).text = "成人 ¥${it.price} | 儿童 ¥${it.chdPrice}"
                            findViewById<TextView>(R.id.tv_service_price).text = "机建燃油 ¥$adultTotalTax(仅成人)"
                        }
                    }
                }
                //订单详情
                val adultBuildPrice = it.airportTax
                val adultFuelPrice = it.fuelTax
                // Totals drop decimals, e.g. 50 tax plus a 500 fare gives "550". The breakdown
                // lines use the raw strings from the seat bean.
                val adultTotalPrice = adultTaxTotal.plus(adultFlightPrice).toInt()

                val childBuildPrice = it.chdAirportTax
                val childFuelPrice = it.chdFuelTax
                val childTotalPrice =childTaxTotal.plus(childFlightPrice).toInt()

                contentView = buildPriceView(
                    adultTotalPrice.toString(),
                    it.price, adultBuildPrice, adultFuelPrice,
                    childTotalPrice.toString(),
                    it.chdPrice, childBuildPrice, childFuelPrice,
                )
            }
        }else{
            getIntent().getParcelableExtra<ForthBackDetailData.ResultBean.FlightSeatsBean>("dataBean")!!.let {
                roundTripSeat = it
                val fromSeat = it.fromFlightSeatVo
                val backSeat = it.backFlightSeatVo

                // Round-trip taxes are summed over both legs, e.g. an airport tax of 50 out and 50
                // back gives 100. The fare is taken from the combined bean's price without
                // summing.
                val adultBuildPrice: Int = fromSeat.airportTax.toInt() + backSeat.airportTax.toInt()
                val adultFuelPrice: Int = fromSeat.fuelTax.toInt() + backSeat.fuelTax.toInt()
                val childBuildPrice: Int = fromSeat.chdAirportTax.toInt() + backSeat.chdAirportTax.toInt()
                val childFuelPrice: Int = fromSeat.chdFuelTax.toInt() + backSeat.chdFuelTax.toInt()
                val childTotalTax = childBuildPrice + childFuelPrice
                val adultTotalTax = adultBuildPrice + adultFuelPrice
                adultFlightPrice = it.price.toFloat()
                childFlightPrice = it.chdPrice.toFloat()
                adultTaxTotal = adultTotalTax.toFloat()
                childTaxTotal = childTotalTax.toFloat()
                when (passengerType) {
                    1 -> {
                        findViewById<TextView>(R.id.tv_flight_price).text = "成人 ¥${it.price}"
                        findViewById<TextView>(R.id.tv_service_price).text = "机建燃油 ¥$adultTotalTax"
                    }
                    else -> {
                        if (childTotalTax > 0) {
                            findViewById<TextView>(R.id.tv_flight_price).text ="成人 ¥${it.price} | 儿童 ¥${it.chdPrice}"
                            findViewById<TextView>(R.id.tv_service_price).text = "机建燃油 ¥$adultTotalTax(成人) | ${childTotalTax}儿童"
                        } else {
                            findViewById<TextView>(R.id.tv_flight_price).text = "成人 ¥${it.price} | 儿童 ¥${it.chdPrice}"
                            findViewById<TextView>(R.id.tv_service_price).text ="机建燃油 ¥$adultTotalTax(仅成人)"
                        }
                    }
                }
                //订单详情
                val adultTotalPrice = adultFlightPrice.plus(adultTaxTotal).toInt()
                val childTotalPrice = childFlightPrice.plus(childTaxTotal).toInt()
                // Unlike the one-way panel, the fare lines here are shown as whole numbers via
                // toInt.
                contentView = buildPriceView(
                    adultTotalPrice.toString(),
                    adultFlightPrice.toInt().toString(), adultBuildPrice.toString(), adultFuelPrice.toString(),
                    childTotalPrice.toString(),
                    childFlightPrice.toInt().toString(), childBuildPrice.toString(), childFuelPrice.toString(),
                )

            }
        }
    }

    /**
     *刷新乘客信息
     */
    private fun refreshTravelers(dataList: List<BoarderInfoData.ResultBean>?) {
        //过滤选中
        selectedBoarders.clear()
        // Rows come from boarders entries flagged isSelect. If none are flagged, the first two
        // boarders (or all of them when there are fewer) are shown unselected so that one can be
        // tapped. A null dataList leaves the old rows in place but still rebinds the add button
        // and reprices.
        dataList?.apply {
            findViewById<LinearLayout>(R.id.add_traveler_layout).removeAllViews()
            boarders.forEachIndexed { index, resultBean ->
                if (resultBean.isSelect) {
                    selectedBoarders.add(resultBean)
                }
            }
            if (selectedBoarders.size == 0) {
                if (boarders.size > 2) {
                    selectedBoarders.addAll(boarders.subList(0, 2))
                } else {
                    selectedBoarders.addAll(boarders)
                }
            }
            selectedBoarders.forEachIndexed { index, dataBean ->
                val view = View.inflate(baseContext, R.layout.layout_add_traveler, null)
                val selectImage = view.findViewById<ImageView>(R.id.iv_select)
                val editImage = view.findViewById<ImageView>(R.id.iv_edit)
                val tvName = view.findViewById<TextView>(R.id.tv_traveler_name)
                val tvIdNo = view.findViewById<TextView>(R.id.tv_idNo)
                selectImage.setImageResource(if(dataBean.isSelect) R.drawable.icon_card_selected else R.drawable.icon_card_unselect)
                tvName.text = dataBean.name
                if (dataBean.identityType == 1) {
                    tvIdNo.text = "身份证：${dataBean.identityNo}"
                } else {
                    tvIdNo.text = "其他证件：${dataBean.identityNo}"
                }
                // Tapping a row flips the flag on the bean shared with boarders, so the choice
                // survives later redraws, and then reprices.
                view.setOnClickListener {
                    dataBean.isSelect = !dataBean.isSelect
                    selectImage.setImageResource(if(dataBean.isSelect)R.drawable.icon_card_selected else R.drawable.icon_card_unselect)
                    updateTotalPrice()
                }
                // Edit opens the editor in mode 2 under request 1003; onActivityResult merges the
                // result by passengerId.
                editImage.setOnClickListener {
                    val intentBuilder = newIntentBuilder(
                        this@FillInTicketOrderActivity,
                        EditBoarderInfoActivity::class.java
                    )
                    intentBuilder.putArgument("type", 2)
                    intentBuilder.putArgument("dataBean", dataBean)
                    //编辑乘机人
                    intentBuilder.startForResult(1003)
                }
                findViewById<LinearLayout>(R.id.add_traveler_layout).addView(view)
            }
        }
        // With more than two passengers this opens the full list picker on a copy under request
        // 1001; otherwise it opens the editor in add mode 1 under request 1002.
        findViewById<LinearLayout>(R.id.add_boarder).setOnClickListener {
            if (dataList != null && dataList.size > 2) {
                val plist = ArrayList<BoarderInfoData.ResultBean>()
                plist.addAll(dataList)
                val intentBuilder = newIntentBuilder(
                    this@FillInTicketOrderActivity,
                    AllBoarderInfoActivity::class.java
                )
                intentBuilder.putParcelableList("dataList", plist)
                //选择乘机人
                intentBuilder.startForResult(1001)
            } else {
                val intentBuilder =
                    newIntentBuilder(this@FillInTicketOrderActivity, EditBoarderInfoActivity::class.java)
                intentBuilder.putArgument("type", 1)
                //添加乘机人
                intentBuilder.startForResult(1002)
            }
        }
        // Reprices so the totals follow the rows just drawn.
        updateTotalPrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                // A new passenger goes to the front of boarders, so when no passenger is flagged
                // it is among the first two rows shown.
                val resultBean = data?.getParcelableExtra<BoarderInfoData.ResultBean>("resultBean")
                resultBean?.apply {
                    boarders.add(0, this)
                    refreshTravelers(boarders)
                }
            } else if (requestCode == 1003) {
                val resultBean = data?.getParcelableExtra<BoarderInfoData.ResultBean>("resultBean")
                resultBean?.apply {
                    // Edited fields are copied onto every entry with the same passengerId, which
                    // keeps the existing objects that the rows hold.
                    boarders.forEach {
                        if (this.passengerId == it.passengerId) {
                            it.name = this.name
                            it.birthday = this.birthday
                            it.identityType = this.identityType
                            it.identityNo = this.identityNo
                            it.phoneNum = this.phoneNum
                            it.isSelect = this.isSelect
                        }
                    }
                }
                refreshTravelers(boarders)
            } else {
                // Any other request code, including 1001, replaces boarders with the returned
                // list. If the list is missing, boarders stays empty and the rows are not redrawn.
                val plist = data?.getParcelableArrayListExtra<BoarderInfoData.ResultBean>("dataList")
                boarders.clear()
                plist?.apply {
                    boarders.addAll(this)
                    refreshTravelers(boarders)
                }
            }
        }
    }

    /**
     * Recomputes counts, ids and total from selectedBoarders only; unflagged rows and boarders
     * that are not drawn are ignored.
     */
    private fun updateTotalPrice() {
        hasOtherIdCard = false
        var allAmount = 0.0f
        var insuranceAmount = 0.0f
        var adultCount = 0
        var childCount = 0
        passengerIds = ""
        selectedBoarders.forEach {
            if (it.isSelect) {
                passengerIds += "${it.passengerId},"
                // A missing birthday or an age of 12 or more counts as adult. Example: adult fare
                // 500 + tax 50, child fare 250 + tax 0, insurance 30. Two adults and one child
                // give 1350 plus 90 insurance, so the total is 1440.0.
                if(it.birthday.isNullOrEmpty() || TimeUtils.getAgeFromBirthTime(it.birthday) >= 12){
                    adultCount++
                    allAmount += adultTaxTotal + adultFlightPrice
                }else{
                    childCount++
                    allAmount += childTaxTotal + childFlightPrice
                }
                insuranceAmount += insurancePrice
                if (it.identityType == 2) {
                    hasOtherIdCard = true
                }
            }
        }
        // With no selected passenger, or zero fares, "---" is shown and totalAmount keeps its
        // previous value.
        val amountStr = if (allAmount > 0) {
            //含其他证件时总价不含保险
            if (hasOtherIdCard) {
                totalAmount = allAmount
                allAmount.toString()
            } else {
                totalAmount = allAmount + insuranceAmount
                totalAmount.toString()
            }
        } else {
            "---"
        }
        // The detail toggle is hidden when nobody is selected.
        findViewById<LinearLayout>(R.id.details_layout).visibility = if(adultCount <= 0  && childCount <= 0){
            View.GONE
        }else{
            View.VISIBLE
        }
        updatePassengerCounts(adultCount, childCount)
        findViewById<TextView>(R.id.tv_all_price).text = amountStr
    }

    /**
     * 成人儿童数量刷新
     */
    private fun updatePassengerCounts(adultCount: Int, childCount: Int){
        // Reads contentView, so loadFlightInfo must already have built it; each group is hidden
        // when its count is 0.
        val adultLayout: View = contentView.findViewById(R.id.adult_layout)
        val childLayout: View = contentView.findViewById(R.id.child_layout)
        val adultNumTextView: TextView = contentView.findViewById(R.id.tv_adult_num)
        val childNumTextView: TextView = contentView.findViewById(R.id.tv_child_num)
        adultLayout.visibility = if(adultCount > 0) View.VISIBLE else View.GONE
        childLayout.visibility = if(childCount <= 0) View.GONE else View.VISIBLE
        adultNumTextView.text = "x${adultCount}人"
        childNumTextView.text = "x${childCount}人"
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    /**
     * Applies a white status bar with dark icons after the base setup; the ?. chain skips this
     * when immersionBar is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar
            ?.statusBarColor(R.color.white)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }
}
