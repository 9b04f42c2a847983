/*
 * Spreads a fixed space evenly between grid columns and adds it above every row after the first.
 */
package com.app.sportydy.custom.view.citypicker.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Title: 网格布局的分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int mSpanCount;

    public GridItemDecoration(int spanCount, int space) {
        mSpanCount = spanCount;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取view 在 adapter 中的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        // item 所在列
        int column = itemPosition % mSpanCount;
        // Each item gives up the same total width. With space 40 and span 4, the columns get
        // left/right offsets of 0/30, 10/20, 20/10 and 30/0, so each gap between columns is 40.
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        // Positions below mSpanCount form the first row and get no top space.
        if (itemPosition >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
