/*
 * Reserves a header strip above every item and draws a title view over it, with text taken from
 * the adapter's TitleCallback. The strip height is measured once in getItemOffsets from the header
 * layout. onDrawOver then inflates and lays out one title view per adapter position, caching each
 * in a map until destroy clears it. It pins the first visible item's title to the top, pushing it
 * up as that item scrolls out.
 */
package com.app.sportydy.custom.view.citypicker.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sportydy.R;
import com.app.sportydy.utils.AppContext;

import java.util.HashMap;
import java.util.Map;

public class TitleDecoration extends RecyclerView.ItemDecoration {
    private int monthTitleHeight;
    private boolean isInitHeight;
    /**
     * Title views keyed by adapter position; once cached, a view's text is not refreshed until
     * destroy.
     */
    private Map<Integer, View> monthTitleViewMap = new HashMap<>();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Measured only once, and only when the adapter implements TitleCallback; otherwise the
        // height stays 0 and items get no offset.
        if (parent.getAdapter() instanceof TitleCallback && !isInitHeight) {
            View hoverView = View.inflate(AppContext.context, R.layout.item_month_head_layout, null);
            // UNSPECIFIED in both directions yields the layout's natural height.
            hoverView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            monthTitleHeight = hoverView.getMeasuredHeight();
            isInitHeight = true;
        }
        //itemView的offset赋值为MONTH_TITLE_HEIGHT，此位置会被遮住.
        outRect.top = monthTitleHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof TitleCallback)) {
            return;
        }
        int childCount = parent.getChildCount();
        TitleCallback titleCallback = (TitleCallback) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Starts at the top padding, the highest point where a pinned title sits.
        int fixBottom = parent.getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(child);

            View monthTitleView = monthTitleViewMap.get(childAdapterPosition);

            if (monthTitleView == null) {
                String tag = titleCallback.getTitle(childAdapterPosition);
                View titleView = View.inflate(AppContext.context, R.layout.item_month_head_layout, null);
                TextView title = titleView.findViewById(R.id.tv_title);

                title.setText(tag);
                //必须Measure和layout，否则不显示，也不会报错.
                ensureViewLayout(titleView, parent);
                monthTitleView = titleView;
                monthTitleViewMap.put(childAdapterPosition, titleView);
            }

            int top;
            if (i == 0) {
                // The first visible child's title stays at the top padding until the child's
                // bottom comes within one title height, then rides up with it. With padding 0 and
                // height 40, bottom 100 gives top 60, so the title stays at 0; bottom 30 gives
                // -10, so it slides up 10 px.
                top = child.getBottom() - monthTitleHeight;
                fixBottom = top < fixBottom ? top : fixBottom;
            } else {
                // Every other title sits in the gap reserved directly above its item.
                fixBottom = child.getTop() - monthTitleHeight;
            }

            //然后绘制headerView，绘制区域的top为header的Top.
            c.save();
            c.translate(0, fixBottom);
            // Clips to the strip between the paddings, so drawing stays one title high.
            c.clipRect(left, 0, right, monthTitleHeight);
            monthTitleView.draw(c);
            // Restoring keeps the translation from carrying into the next title.
            c.restore();

        }
    }

    /**
     * Measures to the parent width less margins, with an exact height when one is set and the
     * natural height otherwise, then lays out at the origin because onDrawOver translates the
     * canvas.
     */
    private void ensureViewLayout(View view, RecyclerView parent) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int widSpec;
        int heightSpec;
        if (layoutParams != null) {
            widSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - layoutParams.leftMargin -
                            layoutParams.rightMargin,
                    View.MeasureSpec.EXACTLY);
            if (layoutParams.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
        } else {
            widSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Drops the cached titles so they are inflated again with fresh text.
     */
    public void destroy() {
        monthTitleViewMap.clear();
    }

    /**
     * Implemented by the list adapter to give each position's header text.
     */
    public interface TitleCallback {
        String getTitle(int pos);
    }
}
