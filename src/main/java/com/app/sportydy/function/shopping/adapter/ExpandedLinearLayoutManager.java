/*
 * Makes a linear RecyclerView measure to the size of its items rather than the space offered.
 * onMeasure sizes each item from position 0 through getChildSize. getChildSize measures the item
 * with measureChildWithSpecs, leaving the scrolling axis unbounded, and adds insets and margins.
 * onMeasure sums along the orientation, takes the widest or tallest item across it, adds padding
 * and resolves the result against the parent's spec modes.
 */
package com.app.sportydy.function.shopping.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 类功能描述：ExpandedLinearLayoutManager
 */
public class ExpandedLinearLayoutManager extends LinearLayoutManager {
	public ExpandedLinearLayoutManager(Context context) {
		super(context);
	}

	/**
	 * A negative value, as with this -1 default, measures every item; otherwise onMeasure stops
	 * after min(itemCount, maxCount) items.
	 */
	private int maxCount = -1;

	/**
	 * The width is the measured width plus left and right insets plus margins: a 200-pixel child
	 * with 2-pixel insets and 6-pixel margins gives 216. The height is built the same way. An
	 * exception yields null, and onMeasure then returns without setting a size.
	 */
	private int[] getChildSize(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
		try {
			int[] result = new int[2];
			View child = recycler.getViewForPosition(position);
			final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			Rect decorRect = new Rect();
			measureChildWithSpecs(child, widthSpec, heightSpec);
			calculateItemDecorationsForChild(child, decorRect);
			result[0] = child.getMeasuredWidth() + decorRect.left + decorRect.right + lp
					.leftMargin + lp.rightMargin;
			result[1] = child.getMeasuredHeight() + decorRect.top + decorRect.bottom + lp
					.bottomMargin + lp.topMargin;
			return result;
		} catch (Exception e) {
			Log.d("LayoutManager", e.toString());
			return null;
		}
	}

	public void measureChildWithSpecs(View child, int widthSpec, int heightSpec) {
		int widthUsed = 0;
		int heightUsed = 0;
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);

		final ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		// Padding is subtracted from the parent size. Of these two specs, only the one across the
		// orientation is passed to child.measure.
		final int childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(widthSize, widthMode,
				getPaddingLeft() + getPaddingRight() + widthUsed, lp.width,
				getOrientation() == HORIZONTAL);

		final int childHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(heightSize, heightMode,
				getPaddingBottom() + getPaddingTop() + heightUsed, lp.height,
				getOrientation() == VERTICAL);

		// UNSPECIFIED 关键
		if (getOrientation() == VERTICAL) {
			// 0 is an UNSPECIFIED spec, so a vertical list lets each item take its full natural
			// height.
			child.measure(childWidthSpec, 0);
		} else {
			child.measure(0, childHeightSpec);
		}
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		final int widthMode = View.MeasureSpec.getMode(widthSpec);
		final int heightMode = View.MeasureSpec.getMode(heightSpec);

		final int widthSize = View.MeasureSpec.getSize(widthSpec);
		final int heightSize = View.MeasureSpec.getSize(heightSpec);
		final int count;
		// For example, with maxCount 4, two items measure 2 and ten items measure 4.
		if (maxCount >= 0 && getItemCount() < maxCount) {
			count = getItemCount();
		} else if (maxCount >= 0) {
			count = maxCount;
		} else {
			count = getItemCount();
		}
		// 记录所有孩子的宽度和高度
		int width = 0;
		int height = 0;
		for (int i = 0; i < count; i++) {
			int[] result = getChildSize(recycler, i, widthSpec, heightSpec);
			if (result == null || result.length != 2) {
				return;
			}
			// Horizontally, items 216 and 150 wide and 40 and 60 tall total 366x60 before padding.
			if (getOrientation() == HORIZONTAL) {
				//横向布局，宽度累加，高度是所有孩子的最大高度
				width = width + result[0];
				height = Math.max(height, result[1]);
			} else {
				//纵向布局，高度累加，宽度是所有孩子的最大宽度
				height = height + result[1];
				width = Math.max(width, result[0]);
			}
		}
		width = width + getPaddingLeft() + getPaddingRight();
		height = height + getPaddingBottom() + getPaddingTop();
		//设置最后布局宽高
		if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		}
		if (widthMode == View.MeasureSpec.EXACTLY) {
			width = widthSize;
		}
		// A total wider or taller than the spec remains only under AT_MOST or UNSPECIFIED. A
		// horizontal overflow under AT_MOST falls back to LinearLayoutManager's own measurement,
		// and a vertical one is clamped to heightSize.
		if (getOrientation() == HORIZONTAL && width > widthSize) {
			//横向布局总宽度已经大于给定宽度了，
			if (widthMode == View.MeasureSpec.UNSPECIFIED) {
				//如果是UNSPECIFIED模式都已经超出屏幕了，让它继续展示就好了，
				setMeasuredDimension(width, height);
			} else {
				//其他模式直接调用super,
				super.onMeasure(recycler, state, widthSpec, heightSpec);
			}
		} else if (getOrientation() != HORIZONTAL && height > heightSize) {
			//纵向布局总高度已经大于给定高度了
			if (heightMode == View.MeasureSpec.UNSPECIFIED) {
				//如果是UNSPECIFIED模式都已经超出屏幕了，让它竖方向滑动就好了，
				//横向的宽度通过计算已经得到最大宽度
				setMeasuredDimension(width, height);
			} else {
				//其他模式强制让它等于给定高度
				setMeasuredDimension(width, heightSize);
			}
		} else {
			setMeasuredDimension(width, height);
		}
	}
}
