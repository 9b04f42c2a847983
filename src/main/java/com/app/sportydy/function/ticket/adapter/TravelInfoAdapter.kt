/*
 * Binds passenger rows for a ticket order. Each row shows a check icon taken from the bean's
 * selection flag, the name, and a labelled ID number. Tapping the row toggles selection through
 * ToggleSelectListener. The edit icon opens EditBoarderInfoActivity for that passenger and expects
 * a result back.
 */
package com.app.sportydy.function.ticket.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.activity.EditBoarderInfoActivity
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TravelInfoAdapter :
    BaseQuickAdapter<BoarderInfoData.ResultBean, BaseViewHolder>(R.layout.item_travel_info) {
    override fun convert(holder: BaseViewHolder, item: BoarderInfoData.ResultBean) {
        val itemView = holder.itemView
        val checkView = itemView.findViewById<ImageView>(R.id.checkView)
        val editView = itemView.findViewById<ImageView>(R.id.editView)
        val nameView = itemView.findViewById<TextView>(R.id.nameView)
        val idView = itemView.findViewById<TextView>(R.id.idView)
        checkView.setImageResource(if (item.isSelect) R.mipmap.icon_select else R.mipmap.icon_unselect)
        nameView.text = item.name
        // Type 1 gets the ID-card label; every other value, including unset ones, falls to the
        // other-document label.
        if (item.identityType == 1) {//身份证
            idView.text = "身份证：" + item.identityNo
        } else {//其他证件
            idView.text = "其他证件：" + item.identityNo
        }
        // A new listener on each bind ties the click to the bean now shown in this recycled row.
        itemView.setOnClickListener(ToggleSelectListener(item, checkView))
        editView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes type 2 and the row's bean under request code 1003, so the result arrives
                // at whoever handles that code.
                val builder = newIntentBuilder(context, EditBoarderInfoActivity::class.java)
                builder.putArgument("type", 2)
                builder.putArgument("dataBean", item)
                builder.startForResult(1003)
            }
        })
    }
}
