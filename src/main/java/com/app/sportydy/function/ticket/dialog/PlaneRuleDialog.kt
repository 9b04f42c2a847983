/*
 * Shows a full-screen bottom dialog with a flight's product notes, baggage allowance and refund
 * and change rules. It is filled from the public fields and from mPlaneRuleData, which the caller
 * sets before the first show. onCreate builds all three sections at once, and each bind method
 * appends two-column rows through addRuleRow. It then adds three tabs and hands the three section
 * containers and the TabLayout to the TabWithScrollView. Refund and change rows turn hour offsets
 * into times counted back from flightTime and price each rule as a share of adultPrice or
 * childPrice; child rows appear only when passengerType is 3.
 */
package com.app.sportydy.function.ticket.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.TabWithScrollView
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.bean.PlaneRuleData
import com.google.android.material.tabs.TabLayout
import java.util.Date
import java.util.LinkedList

/**
 * 机票规则及产品说明
 */
class PlaneRuleDialog(mContext: Context) : Dialog(mContext, 2131886316) {

    var cityName = ""
    /**
     * Must parse with the pattern yyyy-MM-dd HH:mm, because bindRules subtracts every rule's hour
     * offset from this time.
     */
    var flightTime = ""
    var label = ""       //舱位等级
    /**
     * bindRules reads this as a number and multiplies it by rate/100, so a non-numeric string
     * makes toFloat throw NumberFormatException. bindDescription shows it unchanged.
     */
    var adultPrice = "" //成人票价
    var childPrice = ""  //儿童票价
    var passengerType = 1  //为3时显示儿童票价及规则
    /**
     * Must be assigned before the first show, because bindRules and bindLuggage read it from
     * onCreate and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mPlaneRuleData: PlaneRuleData.ResultBean

    init {
        setCancelable(true)
    }

    /**
     * Dialog calls onCreate only on the first show of an instance, so rows are appended once and
     * the public fields are read at that moment; later changes to them are not displayed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492989)

        window!!.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(2131886802)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // These titles are in the same order as the three anchors added below: description,
        // luggage, then change rules.
        val titles = arrayOf("产品说明", "行李规定", "退改签说明")
        //产品说明
        bindDescription()

        //行李规定
        bindLuggage()

        //退改签说明
        bindRules()

        for (i in titles.indices) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(
                findViewById<TabLayout>(R.id.tabLayout).newTab()
                    .setText(titles[i])
            )
        }

        // The anchors go in as description, luggage and change layouts, matching the title order,
        // before setupWithTabLayout links the scroll view to the tabs.
        val anchorList = LinkedList<View>()
        anchorList.add(findViewById(R.id.all_description_layout))
        anchorList.add(findViewById(R.id.all_luggage_layout))
        anchorList.add(findViewById(R.id.all_change_layout))
        findViewById<TabWithScrollView>(R.id.scrollView).setAnchorList(anchorList)
        findViewById<TabWithScrollView>(R.id.scrollView).setupWithTabLayout(findViewById(R.id.tabLayout))
    }

    //退改签规则
    private fun bindRules() {
        findViewById<TextView>(R.id.tv_change_return_city).text = cityName
        findViewById<TextView>(R.id.tv_change_city).text = cityName
        findViewById<TextView>(R.id.tv_other_city).text = cityName
        findViewById<TextView>(R.id.tv_return_info).text = mPlaneRuleData.refundFile
        // The parsed flight time in milliseconds is the base for all four rule lists built below.
        val date: Date = TimeUtils.stringToDate(flightTime, "yyyy-MM-dd HH:mm")
        val currentTime = date.time   //飞行时间（毫秒）
        // With no refund rules, the refund header and the adult refund block are hidden
        // explicitly.
        if (mPlaneRuleData.refunds == null || mPlaneRuleData.refunds.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_change_return_city).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adult_change_return_layout).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_change_return_city).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.adult_change_return_layout).visibility = View.VISIBLE
            mPlaneRuleData.refunds.forEach {
                // A positive endTime gives a "before" row: with a flight at 14:00 and endTime 2
                // the row reads 12:00 followed by 前. Otherwise startTime is used and 后 is
                // appended, so startTime 2 also shows 12:00 but with 后.
                if (it.endTime > 0) {
                    val dateStr =
                        TimeUtils.dateFormat(
                            currentTime - it.endTime * 60 * 60 * 1000,
                            "yyyy-MM-dd HH:mm"
                        ) + "前"
                    // rate works as a percentage of the fare, so adultPrice "1000" and rate "5"
                    // give 1000 / 100 * 5 = 50.0, and toInt truncates that to ¥50/人.
                    val moneyStr =
                        "¥" + (adultPrice.toFloat() / 100 * it.rate.toFloat()).toInt() + "/人"
                    addRuleRow(
                        findViewById<LinearLayout>(R.id.adult_return_layout),
                        dateStr,
                        moneyStr
                    )
                } else {
                    val dateStr = (TimeUtils.dateFormat(
                        currentTime - it.startTime * 60 * 60 * 1000,
                        "yyyy-MM-dd HH:mm"
                    ) + "后")
                    val moneyStr = "¥" + (adultPrice.toFloat() / 100 * it.rate.toFloat())
                        .toInt() + "/人"
                    addRuleRow(
                        findViewById<LinearLayout>(R.id.adult_return_layout),
                        dateStr,
                        moneyStr
                    )
                }
            }
        }

        findViewById<TextView>(R.id.tv_change_info).text = mPlaneRuleData.changeFile

        // When changes is null or empty nothing is set here, so the change block keeps whatever
        // visibility the layout gives it.
        if (mPlaneRuleData.changes == null || mPlaneRuleData.changes.isNullOrEmpty()) {
        } else {
            findViewById<RelativeLayout>(R.id.adult_change).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_change_city).visibility = View.VISIBLE
            mPlaneRuleData.changes.forEach {
                if (it.endTime > 0) {
                    val dateStr =
                        TimeUtils.dateFormat(
                            currentTime - it.endTime * 60 * 60 * 1000,
                            "yyyy-MM-dd HH:mm"
                        ) + "前"
                    val moneyStr =
                        "¥" + (adultPrice.toFloat() / 100 * it.rate.toFloat()).toInt() + "/人"
                    addRuleRow(
                        findViewById<LinearLayout>(R.id.adult_change_layout),
                        dateStr,
                        moneyStr
                    )
                } else {
                    val dateStr = (TimeUtils.dateFormat(
                        currentTime - it.startTime * 60 * 60 * 1000,
                        "yyyy-MM-dd HH:mm"
                    ) + "后")
                    val moneyStr = "¥" + (adultPrice.toFloat() / 100 * it.rate.toFloat())
                        .toInt() + "/人"
                    addRuleRow(
                        findViewById<LinearLayout>(R.id.adult_change_layout),
                        dateStr,
                        moneyStr
                    )
                }
            }
        }
        // Child rows reuse the same refund and change rules but price them from childPrice, so
        // childPrice must also parse as a number when passengerType is 3.
        if (passengerType == 3) {   //儿童退票、改签规则
            if (mPlaneRuleData.refunds != null && !mPlaneRuleData.refunds.isNullOrEmpty()) {
                findViewById<RelativeLayout>(R.id.child_change_return_layout).visibility =
                    View.VISIBLE
                mPlaneRuleData.refunds.forEach {
                    if (it.endTime > 0) {
                        val dateStr =
                            (TimeUtils.dateFormat(
                                currentTime - it.endTime * 60 * 60 * 1000,
                                "yyyy-MM-dd HH:mm"
                            ) + "前")
                        val moneyStr =
                            "¥" + (childPrice.toFloat() / 100 * it.rate.toFloat()).toInt() + "/人"
                        addRuleRow(
                            findViewById<LinearLayout>(R.id.child_return_layout),
                            dateStr,
                            moneyStr
                        )
                    } else {
                        val dateStr =
                            TimeUtils.dateFormat(
                                currentTime - it.startTime * 60 * 60 * 1000,
                                "yyyy-MM-dd HH:mm"
                            ) + "后"
                        val moneyStr = "¥" + (childPrice.toFloat() / 100 * it.rate.toFloat())
                            .toInt() + "/人"
                        addRuleRow(
                            findViewById<LinearLayout>(R.id.child_return_layout),
                            dateStr,
                            moneyStr
                        )
                    }
                }
            }

            if (mPlaneRuleData.changes != null && !mPlaneRuleData.changes.isNullOrEmpty()) {
                findViewById<RelativeLayout>(R.id.child_change).visibility = View.VISIBLE
                mPlaneRuleData.changes.forEach {
                    if (it.endTime > 0) {
                        val dateStr =
                            ((TimeUtils.dateFormat(
                                currentTime - it.endTime * 60 * 60 * 1000,
                                "yyyy-MM-dd HH:mm"
                            )) + "前")
                        val moneyStr =
                            "¥" + (childPrice.toFloat() / 100 * it.rate.toFloat()).toInt() + "/人"
                        addRuleRow(
                            findViewById<LinearLayout>(R.id.child_change_layout),
                            dateStr,
                            moneyStr
                        )
                    } else {
                        val dateStr =
                            ((TimeUtils.dateFormat(
                                currentTime - it.startTime * 60 * 60 * 1000,
                                "yyyy-MM-dd HH:mm"
                            )) + "后")
                        val moneyStr = "¥" + (childPrice.toFloat() / 100 * it.rate.toFloat())
                            .toInt() + "/人"
                        addRuleRow(
                            findViewById<LinearLayout>(R.id.child_change_layout),
                            dateStr,
                            moneyStr
                        )
                    }
                }
            }
        }

        val tvChangeOther: TextView = findViewById(R.id.tv_change_other)
        // Only the value 1 counts as endorsable; any other value, including 0, shows 不能签转.
        if (mPlaneRuleData.isModify == 1) {   //签转
            tvChangeOther.text = "可以签转"
        } else {
            tvChangeOther.text = "不能签转"
        }
    }

    //产品说明
    private fun bindDescription() {
        findViewById<TextView>(R.id.tv_flight_time).text = cityName + "：支付成后，预计24小时内完成出票"
        findViewById<TextView>(R.id.tv_flight_city).text = cityName + "：提供作为报销凭证出票时长"
        findViewById<TextView>(R.id.tv_des_seat_city).text = cityName
        // One row pairs the cabin label with the adult fare exactly as given, so "1000" shows
        // ¥1000/人 with no division.
        addRuleRow(findViewById<LinearLayout>(R.id.adult_description_layout), label, "¥$adultPrice/人")

        // The child price block is made visible and filled only for passengerType 3.
        if (passengerType == 3) {
            findViewById<RelativeLayout>(R.id.all_child_price_layout).visibility = View.VISIBLE
            addRuleRow(
                findViewById<LinearLayout>(R.id.chl_description_layout),
                label,
                "¥$childPrice/人"
            )
        }
    }

    //行李政策
    private fun bindLuggage() {
        findViewById<TextView>(R.id.tv_luggage_seat_city).text = cityName
        // The checked-baggage row pairs weight and piece count in the left column with the size
        // limit in the right.
        val kg: String = "免费托运：" + mPlaneRuleData.luggage.luggageKg + "KG,每人" + mPlaneRuleData.luggage.luggageNum + "件"
        val cm: String =
            "单件托运体积不超过" + mPlaneRuleData.luggage.luggageCm + "CM"

        addRuleRow(findViewById<LinearLayout>(R.id.luggage_description_layout), kg, cm)

        // The second row uses the checkInLuggage fields under the carry-on label 免费手提行李 and goes
        // into the same container after the first row.
        val kgs: String =
            "免费手提行李：" + mPlaneRuleData.luggage.checkInLuggageKg + "KG,每人" + mPlaneRuleData.luggage.checkInLuggageNum + "件"
        val cms: String =
            "单件体积不超过" + mPlaneRuleData.luggage.checkInLuggageCm + "CM"
        addRuleRow(findViewById<LinearLayout>(R.id.luggage_description_layout), kgs, cms)
    }

    /**
     * Inflates a new row each call without a parent, writes str1 into tv_1 and str2 into tv_2, and
     * appends it after the root's existing children, so rows appear in call order.
     */
    fun addRuleRow(root: ViewGroup, str1: String, str2: String) {
        val view: View = View.inflate(context, 2131493100, null)
        val tv1 = view.findViewById<TextView>(R.id.tv_1)
        val tv2 = view.findViewById<TextView>(R.id.tv_2)
        tv1.text = str1
        tv2.text = str2
        root.addView(view)
    }
}
