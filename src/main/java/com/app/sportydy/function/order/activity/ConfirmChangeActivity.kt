/*
 * Shows a ticket-change confirmation screen for a one-way flight and submits the change request.
 * initData reads the passenger list, the chosen flight and the order number from the launching
 * intent. It fills the flight header, adds one row per passenger and shows the change fee. Tapping
 * the next button opens a confirmation dialog whose positive button hands the order number, flight
 * number and flight time to the presenter. The presenter answers through onOrderActionResult,
 * which posts a FlightStatusEvent and closes the screen, or through onError, which shows a toast.
 */
package com.app.sportydy.function.order.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.order.bean.FlightStatusEvent
import com.app.sportydy.function.ticket.bean.PassengerListBean
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.order.model.TicketDataModel
import com.app.sportydy.order.presenter.TicketSubmitPresenter
import com.app.sportydy.view.order.OrderActionResultView
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.loadResizedUrl
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class ConfirmChangeActivity : SportBaseActivity<TicketDataModel, OrderActionResultView, TicketSubmitPresenter>(), OrderActionResultView {

    override fun getLoadTarget(): Any? = null

    override fun getLayoutId(): Int = R.layout.activity_confirm_change

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = immersionBar
        // Sets a white status bar with dark text and icons and keeps content clear of it; the
        // chain is skipped if immersionBar is null.
        b?.statusBarColor(R.color.white)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun initView() {

    }

    override fun onOrderActionResult(t: ResultData) {
        // Posts FlightStatusEvent with code 2 on the default EventBus before leaving, so
        // subscribers hear of the submitted change.
        EventBus.getDefault().post(FlightStatusEvent(2))
        finish()
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // All three extras come from the launching intent; bean and travelerList are dereferenced
        // below without checks, so the caller must supply them.
        val travelerList = intent.getParcelableArrayListExtra<PassengerListBean>("passengers")
        val bean = intent.getParcelableExtra<TicketSelectResponse.ResultBean.FlightsBean>("dataBean")
        val outOrderNo = intent.getStringExtra("outOrderNo")
        val tv_trip_tag = findViewById<TextView>(R.id.tv_trip_tag)
        tv_trip_tag.text = "单程"
        val iv_plane_sign = findViewById<ImageView>(R.id.iv_plane_sign)
        iv_plane_sign.loadResizedUrl(
                bean.airlineLogo, R.mipmap.ic_logo_default, 50, 50
        )
        val tv_plane_model=findViewById<TextView>(R.id.tv_plane_model)
        tv_plane_model.text=bean.airlineName+bean.flightNo
        // flightTime must parse as yyyy-MM-dd. It is shown as month-day followed by the weekday
        // label TimeUtils gives for flightDayOfWeek, which must be numeric text for toInt to
        // succeed.
        val date=TimeUtils.stringToDate(bean.flightTime,"yyyy-MM-dd")
        val tv_plane_time=findViewById<TextView>(R.id.tv_plane_time)
        tv_plane_time.text=TimeUtils.dateFormat(date.time,"MM-dd")+" "+TimeUtils.getWeek(bean.flightDayOfWeek.toInt())
        val tv_start_time=findViewById<TextView>(R.id.tv_start_time)
        tv_start_time.text=bean.depTime
        val tv_start_address=findViewById<TextView>(R.id.tv_start_address)
        tv_start_address.text=bean.depAirportName
        val tv_end_time=findViewById<TextView>(R.id.tv_end_time)
        tv_end_time.text=bean.arrTime
        val tv_end_address=findViewById<TextView>(R.id.tv_end_address)
        tv_end_address.text=bean.arrAirportName
        // Inflates one traveler row per passenger and appends it in list order.
        for (i in travelerList.indices) {
            val itemView =
                View.inflate(baseContext, R.layout.activity_buy_tickets_confirm_traveler_layout, null)
            val passenger=travelerList.get(i)
            val tv_user_name = itemView.findViewById<TextView>(R.id.tv_traveler_name)
            val tv_card_id = itemView.findViewById<TextView>(R.id.tv_traveler_id_number)
            tv_user_name.text = passenger.name
            // An identityType of 1 gets the ID-card label, and any other value gets the
            // other-document label.
            if (passenger.identityType==1){
                tv_card_id.text = "身份证："+passenger.identityNo
            }else{
                tv_card_id.text = "其他证件："+passenger.identityNo
            }
            val traveler_layout=findViewById<LinearLayout>(R.id.traveler_layout)
            traveler_layout.addView(itemView)
        }
        val tv_next=findViewById<TextView>(R.id.tv_next)
        tv_next.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AlertDialog.Builder(this@ConfirmChangeActivity)
                        .setTitle("确认提交改签申请吗？")
                        .setPositiveButton("确认", object :DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // The map allows null values because the order number extra may be
                                // absent.
                                val map = HashMap<String, String?>()
                                map["outOrderNo"] = outOrderNo
                                map["flightNo"] = bean.flightNo
                                map["flightTime"] = bean.flightTime
                                mPresenter?.submitTicket(map)
                            }
                        })
                        .setNegativeButton("取消",CancelClickListener)
                        .show()
            }
        })
        //计算价格
        val money = intent.getSerializableExtra("changeMoney")
        // With no changeMoney extra the fee is not known yet, so a note says the airline decides
        // the final fee and the total reads 0.
        if (money == null) {
            val tv_change_price = findViewById<TextView>(R.id.tv_change_price)
            tv_change_price.text =  "实际改签费用根据航司确认后为准"
            val tv_all_price = findViewById<TextView>(R.id.tv_all_price)
            tv_all_price.text ="0"
        } else {
            // The extra must be a BigDecimal; any other Serializable type throws
            // ClassCastException on this cast.
            val money = money as BigDecimal
            // A zero amount, with or without a fraction part such as 0.00, is shown as free.
            if (money.signum() == 0) {
                val tv_change_price = findViewById<TextView>(R.id.tv_change_price)
                tv_change_price.text = "免费"
                val tv_all_price = findViewById<TextView>(R.id.tv_all_price)
                tv_all_price.text = "0"
            } else {
                val tv_change_price = findViewById<TextView>(R.id.tv_change_price)
                // The total is the per-passenger fee times the passenger count, for example 50.00
                // × 3 = 150.00. stripTrailingZeros gives 1.5E+2, and toPlainString turns it back
                // into "150".
                val total = money.multiply(BigDecimal(travelerList.size)).stripTrailingZeros().toPlainString()
                tv_change_price.text = total
                val tv_all_price = findViewById<TextView>(R.id.tv_all_price)
                // Both the change fee and the total show the same product.
                tv_all_price.text = total
            }
        }
    }

}
