package com.app.sportydy.custom.view.timepicker;

import android.view.View;

import java.util.Date;

/**
 * Supplies the header view shown above each month in the calendar.
 */
public interface MonthTitleViewCallBack {

    /**
     * 返回标题View
     * @param position  月份
     * @param date Date
     * @return View
     */
    View getMonthTitleView(int position, Date date);
}
