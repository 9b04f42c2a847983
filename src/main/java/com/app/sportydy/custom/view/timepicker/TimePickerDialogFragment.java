/*
 * Bottom-anchored dialog that hosts the calendar view for picking one day or a range. TimePicker
 * creates it with newInstance and pushes every option through the setters before showing it. In
 * onViewCreated, initView builds the calendar from those fields and initData reads the animation
 * flag from the arguments. onStart then sizes the window to the screen minus the status bar and
 * applies the animation style. The selection listener is passed on to the calendar view through
 * CalendarViewWrapper, while the close icon only dismisses the dialog.
 */
package com.app.sportydy.custom.view.timepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.sportydy.R;
import com.app.sportydy.custom.view.citypicker.util.ScreenUtil;
import com.app.sportydy.custom.view.timepicker.model.CalendarDay;
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TimePickerDialogFragment extends DialogFragment {

    private boolean enableAnim = false;
    private int mAnimStyle = R.style.Animation_CalendarPickerDialogFragment;
    private Date minDate;
    private Date maxDate;
    private View mContentView;
    private SelectionMode selectionMode = SelectionMode.RANGE;
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    private boolean isStick = false;
    private boolean isSelectSame = false;
    private boolean isShowMonthTitleView = false;
    /**
     * Starts as an empty list, but TimePicker.show() always calls setBottomStringList, which
     * replaces it with the builder's list.
     */
    private List<Map<Integer, String>> bottomStringList = new ArrayList<>();
    //自定义第一个要显示的日期
    private String firstSelectDayText;
    //自定义最后一个要显示的日期
    private String lastSelectDayText;
    private CalendarView calendarView;
    private ImageView iv_close;//关闭
    private TextView tv_title;
    /**
     * Default title text; TimePicker.show() always calls setTitle, so the builder's value replaces
     * it.
     */
    private String title = "选择出发日期";

    private OnCalendarSelectDayListener<CalendarDay> onCalendarSelectDayListener;
    /**
     * Screen size in pixels, filled by measure() during onStart and used only for the window
     * layout.
     */
    private int height;
    private int width;

    /**
     * Reads the animation flag stored by newInstance. It runs from onViewCreated, so the flag is
     * in place before onStart applies the window animation.
     */
    private void initData(){
        Bundle bundle = getArguments();
        if (bundle != null){
            enableAnim = bundle.getBoolean("cp_enable_anim");
        }
    }

    /**
     * Needs mContentView from onCreateView and the fields set before show(). The calendar is
     * configured once here, so setter calls made later don't reconfigure it.
     */
    private void initView(){
        calendarView = mContentView.findViewById(R.id.calendarView);
        iv_close = mContentView.findViewById(R.id.iv_close);
        tv_title = mContentView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置默认值
        calendarView.getCalendarAdapter().setBottomStringList(bottomStringList);
        CalendarViewWrapper.wrap(calendarView)
                .setDateRange(minDate, maxDate)//设置日期范围
                .setCalendarSelectDay(calendarSelectDay)//选择日期
                .setSelectionMode(selectionMode)//选择模式
                .setOnCalendarSelectDayListener(onCalendarSelectDayListener)
                .setFirstSelectDayText(firstSelectDayText)//自定义第一个要显示的日期
                .setSelectSame(false)
                .setLastSelectDayText(lastSelectDayText)//自定义最后一个要显示的日期
                .setStick(isStick)//设置是否有粘贴动画效果
                .setSelectSame(isSelectSame)//是否能选择相同的日期
                .setShowMonthTitleView(isShowMonthTitleView)//是否显示月份自定义View
                .setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
                    @Override
                    public View getMonthTitleView(int position, Date date) {
                        // Each month header is a newly inflated view whose text is that month's
                        // date, formatted as year and month with the Chinese unit characters.
                        View view = View.inflate(getContext(), R.layout.item_calendar_month_title_view, null);
                        TextView tv_date = view.findViewById(R.id.tv_date);
                        tv_date.setText(formatDate("yyyy年MM月", date));
                        return view;
                    }
                })
                .display();

        //定位到设置的日期--滑动到该日期
        if (calendarSelectDay != null) {
            int position = calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
            // A position of -1 is skipped, so the list stays at its initial position when the
            // first selected day has no position.
            if (position != -1) {
                calendarView.smoothScrollToPosition(position);
            }
        }



    }

    /**
     * From KitKat on, getRealMetrics gives the full display size including the system bars; older
     * versions fall back to the resource display metrics.
     */
    private void measure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            height = metrics.heightPixels;
            width = metrics.widthPixels;
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            height = metrics.heightPixels;
            width = metrics.widthPixels;
        }
    }

    /**
     * Only enableAnim travels in the arguments bundle under "cp_enable_anim"; every other option
     * is set through the plain setters after construction.
     */
    public static TimePickerDialogFragment newInstance(boolean enableAnim){
        TimePickerDialogFragment calendarPickerFragment = new TimePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cp_enable_anim", enableAnim);
        calendarPickerFragment.setArguments(bundle);
        return calendarPickerFragment;
    }

    /**
     * A new SimpleDateFormat is built on each call with the default locale; the month title
     * callback calls it once per header.
     */
    public String formatDate(String format, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public OnCalendarSelectDayListener<CalendarDay> getOnCalendarSelectDayListener() {
        return onCalendarSelectDayListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is created, so that STYLE_NO_TITLE and the
        // full-screen theme apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_calendar_picker, container, false);
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Returning false leaves every key unconsumed, so the back key keeps its default dismiss
        // behaviour.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        measure();
        Window window = dialog.getWindow();
        if (window != null) {
            //隐藏软键盘
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            //底部显示
            window.setGravity(Gravity.BOTTOM);
            //自适应全屏
            window.setLayout(width, height - ScreenUtil.getStatusBarHeight(getActivity()));
            // The custom window animation applies only when the flag from the arguments is true;
            // otherwise the theme's default animation stays.
            if (enableAnim) {
                window.setWindowAnimations(mAnimStyle);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here because it needs the inflated content view; its order relative to
        // initData doesn't matter, since enableAnim is first used in onStart.
        initView();
        initData();
    }

    public void setBottomStringList(List<Map<Integer, String>> bottomStringList) {
        this.bottomStringList = bottomStringList;
    }

    public void setCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay) {
        this.calendarSelectDay = calendarSelectDay;
    }

    public void setFirstSelectDayText(String firstSelectDayText) {
        this.firstSelectDayText = firstSelectDayText;
    }

    public void setLastSelectDayText(String lastSelectDayText) {
        this.lastSelectDayText = lastSelectDayText;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setOnCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> onCalendarSelectDayListener) {
        this.onCalendarSelectDayListener = onCalendarSelectDayListener;
    }

    public void setSelectSame(boolean selectSame) {
        isSelectSame = selectSame;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setShowMonthTitleView(boolean showMonthTitleView) {
        isShowMonthTitleView = showMonthTitleView;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
