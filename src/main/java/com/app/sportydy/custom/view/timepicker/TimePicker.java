/*
 * Builds and shows the calendar date picker dialog through a fluent builder. The static from
 * methods bind it to a fragment's child fragment manager or to an activity's support fragment
 * manager. The chained setters only record options in fields. show() copies every recorded option
 * into a fresh TimePickerDialogFragment and displays it under a fixed tag, and dismiss() finds
 * that dialog again by the same tag, so show() must have run on the same manager first. Setter
 * calls made after show() only change the builder's fields, not the dialog already on screen.
 */
package com.app.sportydy.custom.view.timepicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.sportydy.custom.view.timepicker.model.CalendarDay;
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TimePicker {

    /**
     * Fragment tag shared by show() and dismiss(); show() removes any fragment already registered
     * under it before adding the new dialog.
     */
    private static final String TAG = "TimePicker";

    /**
     * Host references are weak, so get() returns null once the host has been collected; the
     * fragment manager reference is the one that show() and dismiss() dereference.
     */
    private WeakReference<FragmentActivity> mContext;
    private WeakReference<Fragment> mFragment;
    private WeakReference<FragmentManager> mFragmentManager;

    //最小值只能选择这一天
    private Date minDate;
    //最大值只能选择这一天
    private Date maxDate;
    //是否有动画效果
    private boolean enableAnim;
    //日期选择展示模式，默认为:SelectionMode#RANGE
    private SelectionMode selectionMode = SelectionMode.RANGE;
    //是否粘贴动画的实现，默认false
    private boolean isStick = false;
    //是否能选择相同的日期,默认false一般主要在RANGE状态
    private boolean isSelectSame = false;
    //要选择的日期
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    /**
     * Passed to the dialog as is, and from there to the calendar adapter; it stays null unless
     * setBottomStringList is called.
     */
    private List<Map<Integer, String>> bottomStringList;
    //自定义第一个要显示的日期
    private String firstSelectDayText;
    //自定义最后一个要显示的日期
    private String lastSelectDayText;
    //标题设置
    private String title;
    //是否要显示月份自定义view
    private boolean isShowMonthTitleView = false;
    //选择日期回调监听
    private OnCalendarSelectDayListener<CalendarDay> onCalendarSelectDayListener;

    private TimePicker(){
    }

    /**
     * 创建 TimePicker 对象
     *
     * @param context 上下文
     * @return TimePicker 对象
     */
    public static TimePicker from(Fragment context){
        return new TimePicker(context);
    }

    /**
     * fragment取消
     */
    public void dismiss() {
        // The cast holds for fragments added by show(), which are TimePickerDialogFragment
        // instances; when nothing is registered under TAG, nothing happens.
        DialogFragment prev = (DialogFragment) mFragmentManager.get().findFragmentByTag(TAG);
        if (prev != null) {
            prev.dismiss();
        }
    }

    public TimePicker enableAnimation(boolean enableAnim){
        this.enableAnim = enableAnim;
        return this;
    }

    public List<Map<Integer, String>> getBottomStringList() {
        return bottomStringList;
    }

    public CalendarSelectDay<CalendarDay> getCalendarSelectDay(){
        return calendarSelectDay;
    }

    protected OnCalendarSelectDayListener<CalendarDay> getOnCalendarSelectDayListener() {
        return onCalendarSelectDayListener;
    }

    public TimePicker isShowMonthTitleView(boolean isShowMonthTitleView){
        this.isShowMonthTitleView = isShowMonthTitleView;
        return this;
    }

    /**
     * 是否实现粘贴动画效果
     * @param isStick 默认false
     * @return  TimePicker
     */
    public TimePicker isStick(boolean isStick){
        this.isStick = isStick;
        return this;
    }

    public TimePicker setBottomStringList(List<Map<Integer, String>> bottomStringList) {
        this.bottomStringList = bottomStringList;
        return this;
    }

    public TimePicker setCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> onCalendarSelectDayListener){
        this.onCalendarSelectDayListener = onCalendarSelectDayListener;
        return this;
    }

    public TimePicker setDateRange(Date min, Date max){
        this.minDate = min;
        this.maxDate = max;
        return this;
    }

    public TimePicker setFirstSelectDayText(String firstSelectDayText){
        this.firstSelectDayText = firstSelectDayText;
        return this;
    }

    public TimePicker setLastSelectDayText(String lastSelectDayText){
        this.lastSelectDayText = lastSelectDayText;
        return this;
    }

    public TimePicker setSelectCalendar(CalendarDay start, CalendarDay end){
        // Each call replaces the previous selection with a new object. A null start or end leaves
        // that end unset, so setSelectCalendar(day, null) gives a selection with only a first day.
        CalendarSelectDay<CalendarDay> calendarSelectDay = this.calendarSelectDay = new CalendarSelectDay<>();
        if (start != null){
            calendarSelectDay.setFirstSelectDay(start);
        }
        if (end != null){
            calendarSelectDay.setLastSelectDay(end);
        }
        return this;
    }

    public TimePicker setSelectSame(boolean isSelectSame) {
        this.isSelectSame = isSelectSame;
        return this;
    }

    public TimePicker setSelectionMode(SelectionMode selectionMode){
        this.selectionMode = selectionMode;
        return this;
    }

    public TimePicker setTitleText(String title){
        this.title = title;
        return this;
    }

    public void show(){
        FragmentTransaction ft = mFragmentManager.get().beginTransaction();
        Fragment prev = mFragmentManager.get().findFragmentByTag(TAG);
        // An older picker under the same tag is removed and committed first, and then a new
        // transaction is opened, because a committed transaction cannot be reused.
        if (prev != null) {
            ft.remove(prev).commit();
            ft = mFragmentManager.get().beginTransaction();
        }
        // The transaction goes on the back stack, so popping that entry removes the dialog, and
        // DialogFragment.dismiss also pops it.
        ft.addToBackStack(null);
        // Only enableAnim reaches the fragment through its arguments; every other option is handed
        // over through setters before the dialog is shown.
        TimePickerDialogFragment calendarPickerFragment = TimePickerDialogFragment.newInstance(enableAnim);
        calendarPickerFragment.setCalendarSelectDay(calendarSelectDay);
        calendarPickerFragment.setMinDate(minDate);
        calendarPickerFragment.setMaxDate(maxDate);
        calendarPickerFragment.setStick(isStick);
        calendarPickerFragment.setShowMonthTitleView(isShowMonthTitleView);
        calendarPickerFragment.setSelectionMode(selectionMode);
        calendarPickerFragment.setOnCalendarSelectDayListener(onCalendarSelectDayListener);
        calendarPickerFragment.setFirstSelectDayText(firstSelectDayText);
        calendarPickerFragment.setLastSelectDayText(lastSelectDayText);
        calendarPickerFragment.setSelectSame(isSelectSame);
        calendarPickerFragment.setBottomStringList(bottomStringList);
        calendarPickerFragment.setTitle(title);
        // show(ft, TAG) adds the dialog under TAG and commits ft.
        calendarPickerFragment.show(ft, TAG);
    }

    /**
     * 创建 TimePicker 对象
     *
     * @param activity 上下文
     * @return TimePicker 对象
     */
    public static TimePicker from(FragmentActivity activity) {
        return new TimePicker(activity);
    }

    /**
     * Uses the fragment's child fragment manager, so the dialog belongs to that fragment rather
     * than to its activity.
     */
    protected TimePicker(@NonNull Fragment context) {
        this(context.getActivity(), context);
        this.mFragmentManager = new WeakReference<>(context.getChildFragmentManager());
    }

    /**
     * Activity hosts use the support fragment manager, and the fragment reference is null here.
     */
    protected TimePicker(@NonNull FragmentActivity activity) {
        this(activity, null);
        this.mFragmentManager = new WeakReference<>(activity.getSupportFragmentManager());
    }

    /**
     * Shared by both hosts; each caller sets mFragmentManager after this constructor runs.
     */
    protected TimePicker(@NonNull FragmentActivity activity, @Nullable Fragment f) {
        this.mContext = new WeakReference<>(activity);
        this.mFragment = new WeakReference<>(f);
    }

}
