/*
 * Shows a three-step progress row for a match. The first two steps show the apply start and end
 * dates, and the third shows the match date. onBindViewHolder fills the three date texts, then
 * passes matchStatus to the holder's updateStatus. updateStatus picks the icons and text colors
 * for every step and for both connector images. Higher status values highlight more of the row.
 * The time texts are public so the delegate can fill them. The step labels and icons are private
 * and change only through updateStatus.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.shopping.bean.MatchProgressData
import com.drakeet.multitype.ItemViewDelegate

class MatchProgressDelegate : ItemViewDelegate<MatchProgressData, MatchProgressDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MatchProgressData) {
        holder.startTimeText.text = item.applyStartDate
        holder.endTimeText.text = item.applyEndDate
        // matchStartTime is parsed with the pattern "yyyy-MM-dd HH:mm" and formatted again as
        // "yyyy-MM-dd", which drops the time of day. The two apply dates are shown exactly as
        // received.
        holder.matchTimeText.text = TimeUtils.dateFormat(TimeUtils.dateStrToMillis(item.matchStartTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd")
        // Colors and icons depend only on the status string, not on the dates just set.
        holder.updateStatus(item.matchStatus)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = View.inflate(context, R.layout.item_event_progress, null)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val firstStepText: TextView = itemView.findViewById(R.id.tv_apply)
        val startTimeText: TextView = itemView.findViewById(R.id.tv_start_time)

        private val firstStatusIcon: ImageView = itemView.findViewById(R.id.iv_apply)
        private val secondStatusIcon: ImageView = itemView.findViewById(R.id.iv_apply_end)
        private val thirdStatusIcon: ImageView = itemView.findViewById(R.id.iv_competition)
        /**
         * The fourth and fifth icons sit between the steps and are switched between logo_line_bg
         * and orange_line_bg.
         */
        private val fourthStatusIcon: ImageView = itemView.findViewById(R.id.iv_as_start_line_bottom)
        private val fifthStatusIcon: ImageView = itemView.findViewById(R.id.iv_as_end_line_bottom)


        private val secondStepText: TextView = itemView.findViewById(R.id.tv_apply_end)
        val endTimeText: TextView = itemView.findViewById(R.id.tv_end_time)

        private val thirdStepText: TextView = itemView.findViewById(R.id.tv_competition)
        val matchTimeText: TextView = itemView.findViewById(R.id.tv_match_time)


        /**
         * Each handled value sets all five icons and all six texts, so a rebind fully replaces
         * what the recycled holder showed before. Any other value matches no branch and changes
         * nothing, so the views keep what the layout or an earlier bind gave them. In order, "2"
         * turns the first step's label and start time to color_orange_FF5E00. "3" adds the second
         * step and the first connector. "4" adds the third step and the second connector.
         */
        fun updateStatus(status: String) {
            // 根据赛事状态高亮已到达的进度节点
            when (status) {
                "1" -> {
                    // Status "1" colors every text with color_black_383C39 and uses logo_line_bg
                    // for both connectors. Only the first icon differs from status "2".
                    firstStatusIcon.setImageResource(R.mipmap.not_begun_icon)
                    secondStatusIcon.setImageResource(R.mipmap.logo_text_bg)
                    thirdStatusIcon.setImageResource(R.mipmap.wait_icon)
                    firstStepText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    endTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    thirdStepText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    startTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    secondStepText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    matchTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    fourthStatusIcon.setImageResource(R.mipmap.logo_line_bg)
                    fifthStatusIcon.setImageResource(R.mipmap.logo_line_bg)
                }

                "2" -> {
                    // Status "2" has the same connectors and third-step look as "1". Only the
                    // first step's label and start time change to the orange color, and the first
                    // icon becomes underway_icon.
                    firstStatusIcon.setImageResource(R.mipmap.underway_icon)
                    secondStatusIcon.setImageResource(R.mipmap.logo_text_bg)
                    thirdStatusIcon.setImageResource(R.mipmap.wait_icon)
                    firstStepText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    endTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    thirdStepText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    startTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    secondStepText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    matchTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    fourthStatusIcon.setImageResource(R.mipmap.logo_line_bg)
                    fifthStatusIcon.setImageResource(R.mipmap.logo_line_bg)
                }

                "3" -> {
                    // Status "3" also colors the second step's label and end time orange, sets
                    // has_end_icon, and turns the first connector orange. The match step stays in
                    // color_black_383C39.
                    firstStatusIcon.setImageResource(R.mipmap.underway_icon)
                    secondStatusIcon.setImageResource(R.mipmap.has_end_icon)
                    thirdStatusIcon.setImageResource(R.mipmap.wait_icon)
                    firstStepText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    endTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    thirdStepText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    startTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    secondStepText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    matchTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_black_383C39))
                    fourthStatusIcon.setImageResource(R.mipmap.orange_line_bg)
                    fifthStatusIcon.setImageResource(R.mipmap.logo_line_bg)
                }

                "4" -> {
                    // Status "4" is the only branch that colors the match step orange, sets
                    // match_end_icon, and turns the second connector orange.
                    firstStatusIcon.setImageResource(R.mipmap.underway_icon)
                    secondStatusIcon.setImageResource(R.mipmap.has_end_icon)
                    thirdStatusIcon.setImageResource(R.mipmap.match_end_icon)
                    firstStepText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    endTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    thirdStepText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    startTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    secondStepText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    matchTimeText.setTextColor(itemView.context.resources.getColor(R.color.color_orange_FF5E00))
                    fourthStatusIcon.setImageResource(R.mipmap.orange_line_bg)
                    fifthStatusIcon.setImageResource(R.mipmap.orange_line_bg)
                }
            }
        }
    }
}
