/*
 * Binds insurance option rows, where insuranceId 0 is the opt-out row: it blanks the price, hides
 * both detail lines and shows checkView instead. Other rows show a price scaled by the
 * adapter-wide priceType and up to two detail lines with the amount highlighted in green. The
 * check icon follows each bean's isSelect flag, which this adapter never changes.
 */
package com.app.sportydy.function.ticket.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.InsuranceData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TravelInsuranceAdapter : BaseQuickAdapter<InsuranceData.ResultBean, BaseViewHolder>(R.layout.item_travel_insurance) {
    private var priceType = 1
    override fun convert(holder: BaseViewHolder, item: InsuranceData.ResultBean) {
        val airView = holder.getView<TextView>(R.id.airView)
        val priceView = holder.getView<TextView>(R.id.priceView)
        val detailView1 = holder.getView<TextView>(R.id.detailView1)
        val detailView2 = holder.getView<TextView>(R.id.detailView2)
        val checkView = holder.getView<View>(R.id.checkView)
        val select_img = holder.getView<ImageView>(R.id.check_box)
        val radioGroup = holder.getView<ImageView>(R.id.radioGroup)
        airView.text = item.insuranceName
        if (priceType == 1) {
            priceView.text = if (item.insuranceId != 0) "¥" + item.price + "/人" else " "
        } else {
            // Any type other than 1 doubles the price as a float, so a price of 50 shows as
            // ¥100.0/人.
            priceView.text = if (item.insuranceId != 0) "¥" + item.price.toFloat() * 2 + "/人" else " "
        }

        if (item.insuranceId == 0) {//不购买保险
            detailView1.visibility = View.INVISIBLE
            detailView2.visibility = View.INVISIBLE
            checkView.visibility = View.VISIBLE
            radioGroup.setImageResource(R.mipmap.icon_caret_down)
        } else {
            radioGroup.setImageResource(R.mipmap.icon_caret_up)
            detailView1.visibility = View.VISIBLE
            detailView2.visibility = View.VISIBLE
            checkView.visibility = View.INVISIBLE
            // Index 0 fills detailView1, and every later index writes content[1] into detailView2,
            // so at most the first two entries are shown.
            for (i in item.content.indices) {
                if (i == 0) {
                    // Splitting on the full-width ￥ keeps the leading text plain and re-adds a
                    // half-width ¥ with the rest in green, e.g. "Cover￥100" becomes "Cover" plus a
                    // green " ¥100 ".
                    val split = item.content[0].split("￥")
                    if (split.size > 1) {
                        detailView1.text =
                            Html.fromHtml(split[0] + "<font color='#0FA678'> ¥" + split[1] + " </font>")
                    } else {
                        detailView1.text = item.content[0]
                    }
                } else {
                    val split = item.content[1].split("￥")
                    if (split.size > 1) {
                        detailView2.text =
                            Html.fromHtml(split[0] + "<font color='#0FA678'> ¥" + split[1] + " </font>")
                    } else {
                        detailView2.text = item.content[1]
                    }
                }
            }
        }
        select_img.setImageResource(if (item.isSelect) R.mipmap.icon_select else R.mipmap.icon_unselect)
    }

    /**
     * Only stores the value; each row picks it up the next time convert runs for it.
     */
    fun setPriceType(type: Int) {
        priceType = type
    }
}
