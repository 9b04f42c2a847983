/*
 * Shows a horizontally scrolling row of tabs, each inflated from item_tablayout_double with a
 * title over a second line of text, and highlights one selected tab. addData stores both text
 * lists, rebuilds the tab views through notifyDataSetChanged and selects tab 0. Each tab keeps its
 * index as its view tag, and the click handler reads that tag to select the tab and notify the
 * listener. updateTabSelection gives the selected tab the select color and a visible underline,
 * and gives the others the unselect color and a hidden one.
 */
package com.app.sportydy.custom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sportydy.R;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class DoubleTabLayout extends HorizontalScrollView implements  ValueAnimator.AnimatorUpdateListener {

    /**
     * Parallel lists: tab i shows mTitles.get(i) over mBottoms.get(i), so mBottoms needs at least
     * as many entries as mTitles.
     */
    private List<String> mTitles;
    private List<String> mBottoms;
    private Context mContext;

    private LinearLayout mTabsContainer;//tab容器

    private int mCurrentTab;
    private int mLastTab;
    /**
     * Set from mTitles.size() on each rebuild. updateTabSelection walks exactly this many
     * container children.
     */
    private int mTabCount;

    /**
     * tab的事件监听
     */
    private OnTabSelectListener mListener;

    /**
     * tab被选中和tab标题的颜色
     */
    private int mTextUnselectColor;
    private int mTextSelectColor;

    public DoubleTabLayout(Context context) {
        this(context, null);
    }

    public DoubleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mTabsContainer = new LinearLayout(context);
        this.addView(mTabsContainer);
        mTextSelectColor = context.getResources().getColor(R.color.textColor_2d46c6);
        mTextUnselectColor = context.getResources().getColor(R.color.textColor_969696);
    }

    private void addTab(final int position, View tabView) {
        TextView tab_title_click = (TextView) tabView.findViewById(R.id.tab_title_click);
        TextView tab_msg_click = (TextView) tabView.findViewById(R.id.tab_msg_click);
        tab_title_click.setText(mTitles.get(position));
        tab_msg_click.setText(mBottoms.get(position));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag set in notifyDataSetChanged, which holds the same
                // value as the captured position.
                int position = (int) v.getTag();
                // A click on another tab selects it and reports onTabSelect. A click on the
                // current tab only reports onTabReselect and does not redraw.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            }
        });
        // Each tab is as wide as its content, fills the row's height and keeps a dp_10 right
        // margin as spacing.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        mTabsContainer.addView(tabView, position, lp);
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    /**
     * 改变tab状态
     *
     * @param currentTab
     */
    private void updateTabSelection(int currentTab) {
        for (int i = 0; i < mTabCount; ++i) {
            View tabView = mTabsContainer.getChildAt(i);
            Boolean isSelect = i == currentTab;
            TextView tab_title_click = (TextView) tabView.findViewById(R.id.tab_title_click);
            TextView tab_msg_click = (TextView) tabView.findViewById(R.id.tab_msg_click);
            View view_line_click = (View) tabView.findViewById(R.id.view_line_click);

            tab_title_click.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            tab_msg_click.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            view_line_click.setVisibility(isSelect ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * 添加数据源
     *
     * @param titles
     * @param bottoms
     */
    public void addData(List<String> titles, List<String> bottoms) {
        mTitles = titles;
        mBottoms = bottoms;
        // The tab views must be built before setCurrentTab(0) colors them.
        notifyDataSetChanged();
        setCurrentTab(0);
    }

    /**
     * 刷新tab
     */
    public void notifyDataSetChanged() {
        // Clears the old views first so repeated calls do not stack duplicate tabs. mTitles must
        // already be non-null here.
        mTabsContainer.removeAllViews();
        this.mTabCount = mTitles.size();
        View tabView;
        for (int i = 0; i < mTabCount; i++) {
            tabView = View.inflate(mContext, R.layout.item_tablayout_double, null);
            tabView.setTag(i);
            addTab(i, tabView);
        }
    }

    /**
     * 设置当前界面tab
     *
     * @param currentTab
     */
    public void setCurrentTab(int currentTab) {
        // The index is not range-checked. A value outside 0 to mTabCount-1 leaves every tab
        // unselected.
        this.mLastTab = this.mCurrentTab;
        this.mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

}
