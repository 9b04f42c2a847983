/*
 * Shows two flights in a dialog built on BaseTicketDialog, sized to the full screen width with a
 * height that wraps its content. The close button is wired at construction, so it works before any
 * data is bound. Callers then pass one or both flight beans to bindFlights, which fills the forth_
 * views from the first bean and the back_ views from the second.
 */
package com.app.sportydy.function.ticket.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadUrl

class FlightInfoDialog(ctx: Context, contentView: View) : BaseTicketDialog(ctx, contentView) {

    init {
        initCloseButton()
    }

    /**
     * Paired with computeHeight below: the full screen width, with a height that grows to fit
     * whatever bindFlights fills in.
     */
    override fun computeWidth(): Int {
        return CommonUtils.getScreenWidth()
    }

    override fun computeHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun initCloseButton() {
        contentView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    /**
     * Either argument may be null. Each block runs only for a non-null bean and writes only its
     * own set of views, so a null bean leaves that half of the layout as it was.
     */
    fun bindFlights(flightsBean: TicketSelectResponse.ResultBean.FlightsBean?,backFlightsBean: TicketSelectResponse.ResultBean.FlightsBean?){
        if (null != flightsBean) {
            val signView = contentView.findViewById<ImageView>(R.id.iv_forth_plane_sign);
            val flightModel = contentView.findViewById<TextView>(R.id.tv_forth_plane_model);
            val dateError = contentView.findViewById<TextView>(R.id.tv_forth_plane_time);
            val startTime = contentView.findViewById<TextView>(R.id.tv_forth_start_time);
            val startAddress = contentView.findViewById<TextView>(R.id.tv_forth_start_address);
            val endTime = contentView.findViewById<TextView>(R.id.tv_forth_end_time);
            val endAddress = contentView.findViewById<TextView>(R.id.tv_forth_end_address);
            // The second argument is a resource id passed straight through to loadUrl alongside
            // the logo URL.
            signView.loadUrl(flightsBean?.airlineLogo,2131099727)
            // Airline name and flight number are joined with no separator, so a name "Air" and
            // number "12" show as "Air12".
            flightModel.text = flightsBean?.airlineName + flightsBean?.flightNo;

            // flightTime must be in yyyy-MM-dd form; it is reformatted to its MM-dd part, then
            // joined with a space to the weekday text.
            val mDate = TimeUtils.stringToDate(flightsBean?.flightTime,"yyyy-MM-dd")
            val mTime = TimeUtils.dateFormat(mDate.time,"MM-dd")
            // The weekday comes from flightDayOfWeek converted to Int, not from the parsed date.
            val mWeek = TimeUtils.getWeek(flightsBean.flightDayOfWeek.toInt())
            dateError.text = "$mTime $mWeek"
            // Departure and arrival times are shown as the bean's strings, without parsing.
            startTime.text = flightsBean.depTime;
            startAddress.text = flightsBean.depAirportName;
            endTime.text = flightsBean.arrTime;
            endAddress.text = flightsBean.arrAirportName;
        }

        // Same steps as the block above for the second bean, writing to the back_ views.
        if (null != backFlightsBean) {
            val signView = contentView.findViewById<ImageView>(R.id.iv_back_plane_sign);
            val flightModel = contentView.findViewById<TextView>(R.id.tv_back_plane_model);
            val dateError = contentView.findViewById<TextView>(R.id.tv_back_plane_time);
            val startTime = contentView.findViewById<TextView>(R.id.tv_back_start_time);
            val startAddress = contentView.findViewById<TextView>(R.id.tv_back_start_address);
            val endTime = contentView.findViewById<TextView>(R.id.tv_back_end_time);
            val endAddress = contentView.findViewById<TextView>(R.id.tv_back_end_address);
            signView.loadUrl(backFlightsBean?.airlineLogo,2131099727)
            flightModel.text = backFlightsBean?.airlineName + backFlightsBean?.flightNo;
            val mDate = TimeUtils.stringToDate(backFlightsBean.flightTime,"yyyy-MM-dd")
            val mTime = TimeUtils.dateFormat(mDate.time,"MM-dd")
            val mWeek = TimeUtils.getWeek(backFlightsBean.flightDayOfWeek.toInt())
            dateError.text = "$mTime $mWeek"
            startTime.text = backFlightsBean.depTime;
            startAddress.text = backFlightsBean.depAirportName;
            endTime.text = backFlightsBean.arrTime;
            endAddress.text = backFlightsBean.arrAirportName;
        }
    }
}
