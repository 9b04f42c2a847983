package com.app.sportydy.custom.view.timepicker;

/**
 * 选择模式:
 * SelectionMode#SINGLE 只能选择一天 比如生日选择
 * SelectionMode#RANGE 选择日期区间的
 */
public enum SelectionMode {
    /**
     * RANGE is the default in both TimePicker and TimePickerDialogFragment.
     */
    SINGLE, RANGE
}
