/*
 * Links a TabLayout to sections of this scroll view in both directions. setAnchorList gives the
 * sections and setupWithTabLayout the tabs, matched by index. A selected tab scrolls its anchor's
 * top to the top of the view. Each scroll change picks the last anchor at or above the top and
 * selects its tab, with a flag stopping that selection from starting a scroll of its own.
 */
package com.app.sportydy.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view whose sections (anchors) are tied to the tabs of a TabLayout: tapping tab i
 * scrolls anchor i to the top; scrolling selects the tab of the last anchor that reached the top.
 */
public class TabWithScrollView extends NestedScrollView {
    private final List<View> anchors = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * True only while onScrollChanged selects a tab; scrollToAnchor then returns at once, so the
     * tab listener cannot start a scroll back.
     */
    private boolean scrollingFromTab;

    public TabWithScrollView(Context context) {
        super(context);
    }

    public TabWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnchorList(List<View> anchorList) {
        anchors.clear();
        // The list is copied, so later changes to the caller's list have no effect; null leaves no
        // anchors.
        if (anchorList != null) anchors.addAll(anchorList);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToAnchor(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab scrolls again, so a tap brings its section back
                // after the user has scrolled within it.
                scrollToAnchor(tab.getPosition());
            }
        });
    }

    private void scrollToAnchor(int index) {
        if (scrollingFromTab || index < 0 || index >= anchors.size()) return;
        smoothScrollTo(0, topInContent(anchors.get(index)));
    }

    /**
     * Sums each getTop() from the view up to this scroll view, giving the anchor's offset within
     * the scrolled content even when it is nested in other layouts.
     */
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (tabLayout == null || anchors.isEmpty()) return;
        int index = 0;
        for (int i = 0; i < anchors.size(); i++) {
            // The 1 px slack absorbs rounding. With anchor tops 0, 600 and 1400, scrolling to t =
            // 599 or t = 700 picks index 1.
            if (topInContent(anchors.get(i)) <= t + 1) index = i;
        }
        // An anchor with no matching tab is ignored, and a tab already selected is not selected
        // again.
        if (index < tabLayout.getTabCount() && tabLayout.getSelectedTabPosition() != index) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                scrollingFromTab = true;
                tab.select();
                scrollingFromTab = false;
            }
        }
    }
}
