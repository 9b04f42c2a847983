/*
 * Shows one flight order fetched by id and offers the actions its status allows. initData reads
 * "orderId" from the intent and asks the presenter for details. onFlightOrderDetails stores the
 * result in mData, then rebuilds the status header, buttons, price rows, travelers, change, refund
 * and invoice sections from it. Button handlers and the date picker read mData, outOrderNo and
 * mergeOutOrderNo at click time, so they depend on a load having finished. Payment, flight and
 * invoice events, a new intent and the end of the payment countdown all call initData again, and
 * each rebuild clears its containers first so rows are not duplicated.
 */
package com.app.sportydy.function.order.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.invoice.activity.WriteInvoiceActivity
import com.app.sportydy.function.order.bean.FlightOrderDetailsData
import com.app.sportydy.function.order.bean.FlightStatusEvent
import com.app.sportydy.function.order.bean.InvoiceStatusEvent
import com.app.sportydy.function.ticket.activity.PlaneTicketOrderPayActivity
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.PassengerListBean
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.order.model.FlightOrderModel
import com.app.sportydy.order.presenter.FlightOrderPresenter
import com.app.sportydy.view.order.FlightOrderView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.ClipboardUtils
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.newIntentBuilder
import kotlinx.android.synthetic.main.activity_order_details_flight.*

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FlightOrderView, so the presenter reports results through the on* callbacks below;
 * the DEPRECATION suppression covers the resources.getColor(Int) calls used to color the buttons.
 */
@Suppress("DEPRECATION")
class FlightOrderDetailsActivity : SportBaseActivity<FlightOrderModel, FlightOrderView,
        FlightOrderPresenter>(), FlightOrderView  {
    /**
     * The only payment countdown. It is cancelled before a replacement starts, when the order
     * leaves status 10, and in onDestroy, so onFinish cannot reload a destroyed screen.
     */
    private var timer: CountDownTimer? = null
    /**
     * External order number saved from the last load and sent to ChangeFlightActivity once a
     * change date is picked.
     */
    private var outOrderNo:String=""
    /**
     * Saved from the last load and sent to presenter.mergeOrders by the pay button.
     */
    private var mergeOutOrderNo:String=""
    /**
     * Refreshed from the intent on every initData and passed to the presenter by the delete and
     * cancel dialogs.
     */
    private var orderId=""

    /**
     * Latest order result. It is lateinit, so any handler that reads it before the first
     * onFlightOrderDetails throws UninitializedPropertyAccessException.
     */
    private  lateinit var mData:FlightOrderDetailsData.ResultBean

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details_flight
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy. The listeners below read mData only when
        // clicked, not when they are set up.
        EventBus.getDefault().register(this)

        tv_change_detail.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                val passengerListBeans=ArrayList<PassengerListBean>()
                // Passes a new ArrayList copy of the passengers to putParcelableList.
                passengerListBeans.addAll(mData.passengerList)
                val intentBuilder=newIntentBuilder(FlightChangeDetailActivity::class.java)
                intentBuilder.putExtra("orderId",mData.id)
                intentBuilder.putParcelableList("passengers",passengerListBeans)
                intentBuilder.start()
            }
        })

        tv_refund_detail.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                val intentBuilder=newIntentBuilder(FlightReFundDetailActivity::class.java)
                // The change-detail screen gets mData.id, but the refund-detail screen receives
                // outOrderNo under the same "orderId" key.
                intentBuilder.putExtra("orderId",mData.outOrderNo)
                intentBuilder.start()
            }
        })

        call_layout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Request code 10001 is matched in onPermissionGranted, which places the call only
                // after CALL_PHONE is granted.
                requestPermissions(10001, Manifest.permission.CALL_PHONE)
            }
        })

        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        if (requestCode == 10001) {
            CommonUtils.callPhone(mData.customerServiceTel)
        }
    }

    /**
     * Flight status events, including those this activity posts itself, reload the order on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: FlightStatusEvent) {
        initData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: InvoiceStatusEvent) {
        initData()
    }

    override fun initData() {
        // showLoading2 stays until onFlightOrderDetails calls showSuccess or onError calls
        // showError.
        showLoading2()
        // The extra is re-read on each call, so after onNewIntent the new order id is the one
        // queried.
        orderId=intent.getStringExtra("orderId")
        presenter?.queryFlightOrder(orderId)
    }

    private fun bindChangeInfo(){
        // The section is hidden only for changeStatus 0; any other value shows it.
        if (mData.changeStatus==0){
            return_change_layout.visibility=View.GONE
        }else{
            return_change_layout.visibility=View.VISIBLE
        }

        // Joins names with " ," and no trailing separator: A, B, C gives "A ,B ,C". An empty list
        // leaves "", so the line starts with ": ".
        var name=""
        for (i in 0 until mData.passengerList.size){
            if (i != mData.passengerList.size -1){
                name=name+mData.passengerList[i].name+" ,"
            }else{
                name=name+mData.passengerList[i].name
            }
        }

        tv_change_name_city.text="$name: ${mData.depCity}—${mData.arrCity}"

        tv_change_info.text="改签后航班${mData.changeDepDate}起飞 ${mData.changeFlightNo}"

        // Codes 40 and 50 show the same failure state. Unlisted codes, including 0 while the
        // section is hidden, show 处理中.
        when(mData.changeStatus){
            //改签审核中
            10->{
                iv_change_status.setImageResource(R.drawable.ic_orders_ticket_handling)
                tv_change_status.text= "改签审核中"
            }
            //待支付
            20->{
                iv_change_status.setImageResource(R.drawable.ic_orders_ticket_handling)
                tv_change_status.text= "改签待支付"
            }
            //成功
            30->{
                iv_change_status.setImageResource(R.drawable.ic_orders_ticket_success)
                tv_change_status.text= "改签成功"
            }
            //失败
            40->{
                iv_change_status.setImageResource(R.drawable.ic_orders_ticket_fail)
                tv_change_status.text= "改签失败"
            }
            50->{
                iv_change_status.setImageResource(R.drawable.ic_orders_ticket_fail)
                tv_change_status.text= "改签失败"
            }
            //处理中
            else->{
                iv_change_status.setImageResource(R.drawable.ic_orders_ticket_handling)
                tv_change_status.text= "改签处理中"
            }
        }
    }

    private fun bindRefundInfo(){
        // With refundStatus 0 the section is hidden and its texts are left as they were.
        if (mData.refundStatus==0){
            return_layout.visibility=View.GONE
        }else{
            return_layout.visibility=View.VISIBLE
            var name=""
            for (i in 0 until mData.passengerList.size){
                if (i != mData.passengerList.size -1){
                    name=name+mData.passengerList[i].name+" ,"
                }else{
                    name=name+mData.passengerList[i].name
                }
            }
            tv_refund_name_city.text="$name: ${mData.depCity}—${mData.arrCity}"

            // Only 30 and 40 have their own states; every other non-zero code shows 处理中.
            when(mData.refundStatus){

                //退票成功
                30->{
                    iv_refund_status.setImageResource(R.drawable.ic_orders_ticket_success)
                    tv_refund_status.text= "退票成功"
                }
                //失败
                40->{
                    iv_refund_status.setImageResource(R.drawable.ic_orders_ticket_fail)
                    tv_refund_status.text= "退票失败"
                }
                //处理中
                else->{
                    iv_refund_status.setImageResource(R.drawable.ic_orders_ticket_handling)
                    tv_refund_status.text= "退票处理中"
                }
            }
        }
    }

    override fun onFlightOrderDetails(details: FlightOrderDetailsData) {
        // mData must be set first because setOperationButtons reads its refund and change
        // statuses.
        mData=details.result
        // Cleared before bindOrderDetails adds rows again, so a reload does not stack duplicate
        // price rows.
        order_price_details.removeAllViews()

        showSuccess()
        setOrderStatusIcon(details.result.orderStatus)
        setOperationButtons(details.result.orderStatus)
        // Only status 10 (待付款) runs the countdown. Any other status stops a running timer so its
        // onFinish cannot reload later.
        if (details.result.orderStatus==10){
            startCountDown(details.result.lastTime)
        } else {
            timer?.cancel()
        }

        if (details.result.orderStatus>=40){
            return_change_layout.visibility=View.VISIBLE
        }

        // Stored for the change and pay handlers, which run after this method returns.
        outOrderNo=details.result.outOrderNo
        mergeOutOrderNo=details.result.mergeOutOrderNo
        bindOrderDetails(details.result)

        // Runs after the orderStatus check above and sets the change section's visibility from
        // changeStatus, so that value is the one displayed.
        bindChangeInfo()

        bindRefundInfo()
        // Orders without isCreateInvoice hide the invoice row. Other orders show either the
        // existing invoice's state or an entry point for requesting one.
        if (details.result.isCreateInvoice){

            // An existing invoice with a non-zero status shows 开票中 for 10, 开票完成 for 20 and 开票关闭
            // for any other value.
            if (details.result.invoice!=null && details.result.invoice!!.invoiceStatus !=0){
            when(details.result.invoice!!.invoiceStatus){
                10->{
                        tv_invoice_status.text="开票中"
                }
                20->{
                        tv_invoice_status.text="开票完成"
                }else->{
                    tv_invoice_status.text="开票关闭"
                }
            }
                invoice_layout.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intentBuilder=newIntentBuilder(WriteInvoiceActivity::class.java)
                        intentBuilder.putExtra("orderId",details.result.id.toString())
                        intentBuilder.putExtra("invoiceSource",2)
                        // Only this branch adds invoiceInfo; the 去开票 branch below starts the same
                        // screen without it.
                        intentBuilder.putExtra("invoiceInfo",details.result.invoice)
                        intentBuilder.start()
                    }
                })
            }else{
                // Reached when there is no invoice or its status is 0.
                tv_invoice_status.text="去开票"
                iv_invoice_arrow.visibility=View.VISIBLE
                invoice_layout.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intentBuilder=newIntentBuilder(WriteInvoiceActivity::class.java)
                        intentBuilder.putExtra("orderId",details.result.id.toString())
                        intentBuilder.putExtra("invoiceSource",2)
                        intentBuilder.start()
                    }
                })
            }

        }else{
            invoice_layout.visibility=View.GONE
        }
    }


    private fun bindOrderDetails(orderDetails: FlightOrderDetailsData.ResultBean){
        tv_time_city.text= "${orderDetails.depDate} ${orderDetails.depCity}—${orderDetails.arrCity}"
        tv_start_time.text=orderDetails.depTime
        val intervalTime= TimeUtils.formatDateTime(orderDetails.flightTime)
        tv_interval_time.text=intervalTime
        tv_end_time.text=orderDetails.arrTime

        iv_plane_logo.loadResizedUrl(orderDetails.logo,R.color.color_main_1,50,50)
        tv_start_airport.text=orderDetails.depAirportName
        tv_end_airport.text=orderDetails.arrAirportName
        // meal 0 shows 无餐食; any other value shows 有餐食.
        var dinner=if (orderDetails.meal==0){
            "无餐食"
        }else{
            "有餐食"
        }
        tv_plane_info.text="${ orderDetails.airsname}${orderDetails.flightNo} | ${ orderDetails.planeCnName} | $dinner"

        // Each passenger type adds three rows (fare, airport tax, fuel tax) with its head count. A
        // type is skipped entirely when its count is 0.
        if (orderDetails.adultNum>0){

            addPriceDetailRow("成人机票",orderDetails.price,orderDetails.adultNum.toString())
            addPriceDetailRow("成人机建",orderDetails.airportTax,orderDetails.adultNum.toString())
            addPriceDetailRow("成人燃油",orderDetails.fuelTax,orderDetails.adultNum.toString())
        }
        if (orderDetails.chdNum>0){
            addPriceDetailRow("儿童机票",orderDetails.chdPrice,orderDetails.chdNum.toString())
            addPriceDetailRow("儿童机建",orderDetails.chdAirportTax,orderDetails.chdNum.toString())
            addPriceDetailRow("儿童燃油",orderDetails.chdFuelTax,orderDetails.chdNum.toString())
        }

        // insuranceAmount is a string parsed here, so a non-numeric value throws
        // NumberFormatException. Its count is adults plus children, e.g. 2 and 1 give x3.
        if (orderDetails.insuranceAmount.toFloat()>0){
            addPriceDetailRow("保险费用",orderDetails.insuranceAmount,(orderDetails.adultNum+orderDetails.chdNum).toString())
        }

        tv_pay_money.text="¥${orderDetails.payAmount}"

        // Cleared first, so a reload replaces the passenger rows instead of appending to them.
        traveler_layout.removeAllViews()
        orderDetails.passengerList.forEach {

            val passengerItemView=View.inflate(baseContext,R.layout.item_traveler_info_layout,null)
            val nameTextView=passengerItemView.findViewById<TextView>(R.id.tv_traveler_name)
            val identityTextView=passengerItemView.findViewById<TextView>(R.id.tv_id)
            nameTextView.text=it.name
            // identityType 1 is labelled as an ID card; every other type is labelled as another
            // document.
            if (it.identityType==1){
                identityTextView.text="身份证：${it.identityNo}"
            }else{
                identityTextView.text="其他证件：${it.identityNo}"
            }

            traveler_layout.addView(passengerItemView)
        }

        tv_phone_number.text=orderDetails.phone
        tv_order_number.text=orderDetails.outOrderNo
        tv_order_create_time.text=orderDetails.createTime
        // Each bind sets a new listener holding this load's bean, so the copied number always
        // comes from the latest load.
        tv_order_copy.setOnClickListener(CopyOrderNoListener(orderDetails))
    }

    private fun setOrderStatusIcon(orderStatus: Int) {

        // Starts from the closed icon, which status 31 and unknown statuses keep. Statuses 20, 30
        // and 31 get a square using the small height dimension for both sides; 10 and unknown
        // codes use the full width and height dimensions.
        val layoutParams=iv_order_status.layoutParams as RelativeLayout.LayoutParams
        var iconResource=R.drawable.ic_order_gray_closed
        when(orderStatus){
            10->{ //待付款
                layoutParams.height=resources.getDimensionPixelSize(R.dimen.order_status_icon_height)
                layoutParams.width=resources.getDimensionPixelSize(R.dimen.order_status_icon_width)
                iconResource=R.drawable.ic_order_gray_wait_pay
            }
            20->{//处理中
                layoutParams.height=resources.getDimensionPixelSize(R.dimen.order_status_icon_height_small)
                layoutParams.width=resources.getDimensionPixelSize(R.dimen.order_status_icon_height_small)
                iconResource=R.drawable.ic_order_gray_processing
            }

            30->{//出票成功
                layoutParams.height=resources.getDimensionPixelSize(R.dimen.order_status_icon_height_small)
                layoutParams.width=resources.getDimensionPixelSize(R.dimen.order_status_icon_height_small)
                iconResource=R.drawable.ic_order_gray_ticketed
            }
            31->{//已关闭
                layoutParams.height=resources.getDimensionPixelSize(R.dimen.order_status_icon_height_small)
                layoutParams.width=resources.getDimensionPixelSize(R.dimen.order_status_icon_height_small)
            }
            else -> {
                layoutParams.height=resources.getDimensionPixelSize(R.dimen.order_status_icon_height)
                layoutParams.width=resources.getDimensionPixelSize(R.dimen.order_status_icon_width)
            }
        }
        iv_order_status.setImageResource(iconResource)
        // Reassigning layoutParams applies the changed size.
        iv_order_status.layoutParams=layoutParams
    }

    private fun setOperationButtons(orderStatus: Int){
        // Old buttons are removed, and the new ones appear in the order addOperationButton is
        // called, so 取消订单 comes before 去支付.
        operation_layout.removeAllViews()

        when(orderStatus){
            //待支付
            10->{
                tv_order_status.text="待付款"
                tv_order_time.visibility=View.VISIBLE
                addOperationButton("取消订单")
                addOperationButton("去支付")
            }
            //处理中
            20->{
                tv_order_status.text="处理中"
                tv_order_time.visibility=View.GONE
            }
            //出票成功
            30->{
                tv_order_status.text="出票成功"
                tv_order_time.visibility=View.GONE
                // Only refundStatus 0 or 40 gets buttons. With 0, both checks pass, so 删除订单 is
                // added when changeStatus is 0 or 30. With 40, the inner check fails, so only 改签
                // (for changeStatus 0, 40 or 50) and 退票 are added.
                if (mData.refundStatus==0 || mData.refundStatus ==40){
                    if (mData.refundStatus==0 || mData.refundStatus ==30){
                        if (mData.changeStatus ==0 ) {
                            addOperationButton("删除订单")
                        }else if (mData.changeStatus==30){
                            addOperationButton("删除订单")
                        }
                    }
                        if (mData.changeStatus ==0 ) {
                            addOperationButton("改签")
                        }else if (mData.changeStatus==40){
                            addOperationButton("改签")
                        }else if (mData.changeStatus==50){
                            addOperationButton("改签")
                        }
                        addOperationButton("退票")
                }
            }
            //关闭
            31->{
                tv_order_status.text="已关闭"
                tv_order_time.visibility=View.GONE
                addOperationButton("删除订单")
            }
            //有退改
            else->{
                tv_order_status.text="有退改记录"
                tv_order_time.visibility=View.GONE
                addOperationButton("删除订单")
            }
        }

    }

    /**
     * Inflates one button, then styles and wires it by its label text, so these labels must match
     * those passed by setOperationButtons. An unknown label still adds an item, with no text and
     * no listener.
     */
    fun addOperationButton(name:String){

        val operationItemView=View.inflate(baseContext,R.layout.item_order_operation_item,null)
        val operationTextView=operationItemView.findViewById<TextView>(R.id.tv_operation_item_view)

        when(name){
            "删除订单"->{
                operationTextView.text=name
                operationTextView.setTextColor(resources.getColor(R.color.color_main_1))
                operationTextView.setBackgroundResource(R.drawable.shape_order_blue_border)
                operationTextView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Confirming calls presenter.payOrder with orderId. The negative button
                        // uses the empty DeleteOrderDialogListener, so it only closes the dialog.
                        AlertDialog.Builder(this@FlightOrderDetailsActivity)
                            .setTitle("确定删除该订单么?")
                            .setCancelable(true)
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    presenter?.payOrder(orderId)
                                }
                            })
                            .setNegativeButton("取消", DeleteOrderDialogListener).show()
                    }
                })
            }
            "取消订单"->{
                operationTextView.text=name
                operationTextView.setTextColor(resources.getColor(R.color.color_main_1))
                operationTextView.setBackgroundResource(R.drawable.shape_order_blue_border)
                operationTextView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Confirming calls presenter.confirmOrder with orderId. 取消 only closes the
                        // dialog.
                        AlertDialog.Builder(this@FlightOrderDetailsActivity)
                            .setTitle("确定取消该订单么?")
                            .setCancelable(true)
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    presenter?.confirmOrder(orderId)
                                }
                            })
                            .setNegativeButton("取消", CancelOrderDialogListener).show()
                    }
                })
            }
            "去支付"->{
                operationTextView.text=name
                // The pay button is the only one with a filled background and white text; the
                // others use the blue border.
                operationTextView.setTextColor(resources.getColor(R.color.color_white))
                operationTextView.setBackgroundResource(R.drawable.shape_order_filled_primary_blue)
                operationTextView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Uses the mergeOutOrderNo saved at load time, not orderId.
                        presenter?.mergeOrders(mergeOutOrderNo)
                    }
                })
            }
            "改签"->{
                operationTextView.text=name
                operationTextView.setTextColor(resources.getColor(R.color.color_main_1))
                operationTextView.setBackgroundResource(R.drawable.shape_order_blue_border)
                operationTextView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Parses depDate as yyyy-MM-dd and passes its epoch millis, so the picker
                        // preselects the booked day.
                        val date=TimeUtils.stringToDate(mData.depDate,"yyyy-MM-dd")
                        showChangeDatePicker(date.time)
                    }
                })
            }
            "退票"  ->{
                operationTextView.text=name
                operationTextView.setTextColor(resources.getColor(R.color.color_main_1))
                operationTextView.setBackgroundResource(R.drawable.shape_order_blue_border)

                operationTextView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intentBuilder=newIntentBuilder(ApplyRefundActivity::class.java)
                        // Hands the whole loaded order to the refund form.
                        intentBuilder.putArgument("dataBean", mData)
                        intentBuilder.start()
                    }
                })

            }
        }

        operation_layout.addView(operationItemView)
    }

    /**
     * Nested class without inner, so it holds only the bean it was given and no reference to the
     * activity.
     */
    private class CopyOrderNoListener(private val bean: FlightOrderDetailsData.ResultBean): View.OnClickListener{
        override fun onClick(v: View?) {
            ClipboardUtils.copyToClipboard(bean.outOrderNo)
            ToastUtils.showFormat("已复制订单号到剪切板！")
        }
    }

    /**
     * Adds one row showing ¥price and xnum; ("成人机票", "800", "2") shows ¥800 and x2. Callers must
     * clear order_price_details first to avoid duplicates.
     */
    private fun addPriceDetailRow(title:String,price:String,num:String){
        val mConvertView = View.inflate(baseContext, R.layout.item_flight_order_pay_details, null)

        val itemTitleText = mConvertView.findViewById<TextView>(R.id.tv_flight_price_type)  //标题
        val itemPriceText = mConvertView.findViewById<TextView>(R.id.tv_adult_flight_card) //价格
        val itemChdNumTv = mConvertView.findViewById<TextView>(R.id.tv_flight_details_num) //数量

        itemTitleText.text=title
        itemPriceText.text="¥$price"
        itemChdNumTv.text="x$num"

        order_price_details.addView(mConvertView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each ?. skips the rest of the chain if the base returns null.
        getImmersionBar()?.statusBarColor(R.color.colorAccent)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from calling initData after destruction, and unregistering
        // stops EventBus from delivering to this instance.
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showError()
    }

    override fun onCreateOrder(data: CreateOrderData?) {
        val intentBuilder=newIntentBuilder(PlaneTicketOrderPayActivity::class.java)

        // If data is null, a null dataBean is passed on.
        intentBuilder.putArgument("dataBean",data?.result)
        intentBuilder.start()

    }

    override fun onFlightSubmit(resultData: ResultData) {
        // Posts a FlightStatusEvent with code 4 to subscribers, then closes this screen.
        EventBus.getDefault().post(FlightStatusEvent(4))
        finish()
    }

    override fun onFlightResult(resultData: ResultData) {
        // Posts code 1 and keeps the screen open; this activity's own subscriber reloads the order
        // when it receives the event.
        EventBus.getDefault().post(FlightStatusEvent(1))
    }

    private fun showChangeDatePicker(startDate:Long) {
        // The selectable range runs from now to 12 months ahead; the preselected day comes from
        // startDate.
        val calendar: Calendar = Calendar.getInstance()
        val startTime: Date = calendar.time
        calendar.add(Calendar.MONTH, 12)
        val endTime: Date = calendar.time
        calendar.clear()
        calendar.time = Date(startDate)
        // Calendar.MONTH is passed as read, so it is zero-based (January is 0).
        val bookingDate = CalendarDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
        calendar.clear()

        TimePicker.from(this)
            .enableAnimation(true)
            .isStick(true)
            .isShowMonthTitleView(true)
            .setDateRange(startTime, endTime)
            .setSelectionMode(SelectionMode.SINGLE)
            .setSelectCalendar(bookingDate,null)
            .setTitleText("选择改签日期")
            .setFirstSelectDayText("改签")
            .setSelectSame(true)
            .setCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {
                override fun onCalendarSelectDay(calendarSelectDay: CalendarSelectDay<CalendarDay>) {
                  // Only a non-null day continues. It opens ChangeFlightActivity with that day's
                  // millis, the saved outOrderNo and a copy of the passengers, then dismisses the
                  // picker.
                  val day=calendarSelectDay.firstSelectDay

                    val passengerListBeans=ArrayList<PassengerListBean>()
                    passengerListBeans.addAll(mData.passengerList)
                    day?.let {
                        val intentBuilder=newIntentBuilder(ChangeFlightActivity::class.java)
                        intentBuilder.putExtra("departureTime",day.toDate().time)
                        intentBuilder.putExtra("outOrderNo",outOrderNo)
                        intentBuilder.putParcelableList("passengers",passengerListBeans)
                        intentBuilder.start()
                        TimePicker.from(this@FlightOrderDetailsActivity).dismiss()
                    }
                }
            }).show()
    }

    override fun getLoadTarget(): Any {
        // base_layout is handed to the base class as its load target.
        return base_layout
    }
    private fun startCountDown(seconds:Long) {
        // lastTime is used as milliseconds: the timer runs that long, ticks every second, and
        // onTick divides by 1000. A value of 0 or less starts no timer.
        if (seconds >0){
            timer?.cancel()
            timer=object : CountDownTimer(seconds, 1000){
                @SuppressLint("SetTextI18n")
                override fun onTick(secondsUntilFinished: Long) {
                    // Example: 3,725,000 ms left gives 3725 s, so 1 h, 2 min, 5 s and the text
                    // 剩余01小时02分05秒关闭.
                    val totalSec = (secondsUntilFinished / 1000).toInt()
                    //倒计时
                    val hour = totalSec / 3600
                    val minute = totalSec % 3600 / 60
                    val second = totalSec % 60
                    val formatNum = String.format(Locale.CHINA,"%02d小时%02d分%02d秒", hour, minute, second)
                    tv_order_time.text="剩余$formatNum" + "关闭"
                }

                override fun onFinish() {
                    // When time runs out, the order is reloaded to show its current status.
                    initData()
                }
            }
            timer?.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        initData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before initData, which reads orderId from getIntent().
        setIntent(intent)
        initData()
    }

}
