/*
 * A horizontal scroller that pages between two panels. onMeasure finds the panels, the snap point
 * and the progress range. onScrollChanged records the scroll direction and reports the offset and
 * progress to every listener. On finger lift, onTouchEvent snaps to one panel and tells the
 * listeners which panel is showing. It takes a gesture from its children only when the drag is
 * mostly horizontal.
 */
package com.app.sportydy.custom.view;

import com.app.sportydy.utils.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.app.sportydy.R;

import java.util.ArrayList;
import java.util.List;

public class PlaneHorizontalScrollView extends HorizontalScrollView {

	private ViewGroup oneView;
	private ViewGroup twoView;
	private Context mContext;
	private List<OnViewChangedListener> allListener;
	private int mLastMotionY;
	private int mLastMotionX;

	/**
	 * Scroll offset of the second panel: the first panel's left margin, plus its width, plus the
	 * second panel's left margin. Example: margins 20 and 10 with width 600 give 630.
	 */
	private int twoPoint;

	private int oneViewMarginLeft;
	private int oneViewWidth;

	/**
	 * Divisor for the progress value. It starts at dp_330 and is recomputed on every measure.
	 */
	private int allSCollX;

	/**
	 * 0 when the offset grew, 1 otherwise, including when it did not change. The last value
	 * decides where ACTION_UP snaps.
	 */
	private int direction = 0;

	public PlaneHorizontalScrollView(Context context) {
		this(context, null);
	}

	public PlaneHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlaneHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		allSCollX = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_330);
		allListener = new ArrayList<OnViewChangedListener>();

	}

	public void addOnViewChangedListener(OnViewChangedListener listener) {
		allListener.add(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		Logger.log("ev");
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.log("evACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.log("evACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			Logger.log("evACTION_UP");
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		allListener.clear();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		final int y = (int) ev.getRawY();
		final int x = (int) ev.getRawX();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			mLastMotionX = x;
			intercept = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int yDiff = y - mLastMotionY;
			int xDiff = x - mLastMotionX;
			// Example: a move of 30 px across and 10 px down from the down point counts as
			// horizontal.
			intercept = Math.abs(xDiff) > Math.abs(yDiff);
			break;
		default:
			intercept = false;
			break;
		}
		Logger.log("resume" + intercept);
		// Both must agree: the drag is mostly horizontal and HorizontalScrollView also wants the
		// gesture.
		return super.onInterceptTouchEvent(ev) && intercept;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Requires one child layout holding at least two ViewGroup panels whose layout params
		// carry margins. Any other layout makes these casts or lookups throw.
		ViewGroup gp = (ViewGroup) getChildAt(0);
		oneView = (ViewGroup) gp.getChildAt(0);
		twoView = (ViewGroup) gp.getChildAt(1);

		oneViewMarginLeft = ((MarginLayoutParams) oneView.getLayoutParams()).leftMargin;
		oneViewWidth = oneView.getMeasuredWidth();

		twoPoint = oneViewMarginLeft // oneview左边距
				+ oneViewWidth // oneview宽
				+ ((MarginLayoutParams) twoView.getLayoutParams()).leftMargin;// twoview//左边距

		int screenWidth = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Example: panels 800 px wide on a 1080 px display give 1600 − 1080 = 520, so an offset of
		// 260 reports progress 0.5.
		allSCollX = oneViewWidth * 2 - screenWidth;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		Logger.log("l:"+l);
		Logger.log("oldl:"+oldl);
		if (l > oldl) {
			direction = 0;

		} else {
			direction = 1;
		}
		float alpha_progress = ((float) l) / allSCollX;

		for (OnViewChangedListener listener : allListener) {
			listener.onScrollChanged(direction, l, alpha_progress);
		}
	}

	// 当鼠标松开时，调用滚动。切换显示左右 View
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			Logger.log("scrollX+ "+ this.getScrollX());
			if (direction == 0) {
				this.smoothScrollTo(twoPoint, 0);
				for (OnViewChangedListener listener : allListener) {
					listener.secondViewShow();
				}
			} else {
				this.smoothScrollTo(0, 0);
				for (OnViewChangedListener listener : allListener) {
					listener.firstViewShow();
				}
			}
			// Returning true keeps the base class from also handling the lift, so the smooth
			// scroll alone settles the position.
			return true;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	public void scrollToFirstView(){
		this.smoothScrollTo(0, 0);
	}
	
	public void scrollToSecondView(){
		this.smoothScrollTo(twoPoint, 0);
	}

	public interface OnViewChangedListener {
		/**
		 * 滑动过程
		 * 
		 * @param direction
		 *            :0左滑，1右滑
		 * @param scrollX
		 * @param progress
		 */
		void onScrollChanged(int direction, final int scrollX, final float progress);

		/**
		 * 第一个View展示
		 */
		void firstViewShow();

		/**
		 * 第二个View展示
		 */
		void secondViewShow();

	}
}
