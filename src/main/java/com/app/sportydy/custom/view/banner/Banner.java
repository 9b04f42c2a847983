/*
 * A RelativeLayout that holds a ViewPager2 it creates itself, plus an optional indicator view. One
 * page callback keeps the indicator in step and forwards each event to an outer listener. An
 * adapter observer refreshes the indicator's count and restarts the timer when the data changes.
 * The timer runs only while auto-play is on, the view is attached and there are at least two
 * pages. Each turn either fake-drags the pager by one page width with a ValueAnimator or calls
 * setCurrentItem. Touch, detach and the setters cancel and restart the timer.
 */
package com.app.sportydy.custom.view.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 carousel: pages come from the adapter, an optional IndicatorView shows the current
 * page, and with auto-play on it turns to the next page every 3 seconds (back to the first after
 * the last), each turn taking pagerScrollDuration ms. Touching stops the turning until release.
 */
public class Banner extends RelativeLayout {
    /**
     * How long a page rests before the next turn starts.
     */
    private static final long AUTO_TURN_MS = 3000;

    private final ViewPager2 pager;
    private IndicatorView indicator;
    private boolean autoPlay = true;
    /**
     * How long a fake-drag turn takes; a changed value applies from the next turn.
     */
    private long pagerScrollDuration = 800;
    private ViewPager2.OnPageChangeCallback outerListener;
    /**
     * The running fake-drag animation, kept so a touch or detach can cancel it.
     */
    private ValueAnimator turning;
    /**
     * Tracks whether the view is attached, so no turn is scheduled while it is off screen.
     */
    private boolean attached;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The insert and remove events change the page count, so each refreshes the indicator
            // and restarts the wait.
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged();
        }
    };

    private final Runnable autoTurn = new Runnable() {
        @Override
        public void run() {
            if (isAutoTurning()) {
                turnToNext();
                // Adds the slide's duration so the next page still rests a full 3 s; with the
                // default 800 ms, the runs come 3800 ms apart.
                postDelayed(this, AUTO_TURN_MS + pagerScrollDuration);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The banner's one callback handles the indicator itself, so outer code listens through
        // setOuterPageChangeListener instead of needing the pager.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerListener != null) outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setCurrent(position);
                if (outerListener != null) outerListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerListener != null) outerListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoTurn();
        return this;
    }

    public Banner setIndicator(IndicatorView indicatorView) {
        // The old indicator is removed from the layout so only one is ever shown.
        if (indicator != null) removeView(indicator);
        indicator = indicatorView;
        if (indicator != null) {
            addView(indicator, indicator.getParams());
            // Syncs with the current adapter at once instead of waiting for the next data change
            // or page change.
            indicator.setCount(getItemCount());
            indicator.setCurrent(pager.getCurrentItem());
        }
        return this;
    }

    public Banner setOrientation(int orientation) {
        pager.setOrientation(orientation);
        return this;
    }

    public Banner setPagerScrollDuration(long pagerScrollDuration) {
        this.pagerScrollDuration = pagerScrollDuration;
        return this;
    }

    /**
     * There is one slot: a new listener replaces the old one, and null stops forwarding.
     */
    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        this.outerListener = listener;
        return this;
    }

    public RecyclerView.Adapter getAdapter() {
        return pager.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = pager.getAdapter();
        // The observer moves to the new adapter, so changes in the old one no longer refresh this
        // banner.
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        pager.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        // Runs even when the adapter is null, which drops the count to 0 and stops auto-turning.
        dataChanged();
    }

    public ViewPager2 getViewPager2() {
        return pager;
    }

    public int getCurrentPager() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int position, boolean smooth) {
        pager.setCurrentItem(position, smooth);
    }

    private int getItemCount() {
        RecyclerView.Adapter adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void dataChanged() {
        if (indicator != null) {
            indicator.setCount(getItemCount());
            indicator.setCurrent(pager.getCurrentItem());
        }
        restartAutoTurn();
    }

    private boolean isAutoTurning() {
        // With zero or one page, there is nothing to turn to. This also keeps turnToNext() from
        // dividing by a count of 0.
        return autoPlay && attached && getItemCount() > 1;
    }

    private void restartAutoTurn() {
        // Removing any pending run first means repeated restarts never stack two timers.
        removeCallbacks(autoTurn);
        if (isAutoTurning()) postDelayed(autoTurn, AUTO_TURN_MS);
    }

    private void stopTurning() {
        removeCallbacks(autoTurn);
        if (turning != null) {
            turning.cancel();
            turning = null;
        }
    }

    /** Next page, sliding over pagerScrollDuration ms; from the last page straight to the first. */
    private void turnToNext() {
        int count = getItemCount();
        // Wraps around: with 4 pages, page 3 goes to page 0.
        int next = (pager.getCurrentItem() + 1) % count;
        int size = pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL ? pager.getWidth() : pager.getHeight();
        // A move to page 0 jumps without animation. An unmeasured pager, a drag already under way,
        // or a refused beginFakeDrag also fall back to setCurrentItem, here smooth.
        if (next == 0 || size == 0 || pager.isFakeDragging() || !pager.beginFakeDrag()) {
            pager.setCurrentItem(next, next != 0);
            return;
        }
        // A one-element array so the update lambda can keep the previous value between frames.
        final float[] last = {0f};
        turning = ValueAnimator.ofFloat(0f, size);
        turning.setDuration(pagerScrollDuration);
        turning.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            // Drags by the negative of each frame's step; over the run these add up to minus one
            // page width, so the pager moves forward one page. The check skips frames after the
            // drag has ended.
            if (pager.isFakeDragging()) pager.fakeDragBy(-(value - last[0]));
            last[0] = value;
        });
        turning.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel() also fires onAnimationEnd, so a cancelled turn still ends the
                // fake drag and lets the pager settle on a page.
                if (pager.isFakeDragging()) pager.endFakeDrag();
            }
        });
        turning.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch-down cancels both the pending timer and any turn in progress, so the user's
            // drag never fights the fake drag.
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release, the timer restarts from a full 3 s wait.
            restartAutoTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartAutoTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before stopTurning(), so nothing still running can schedule another turn after
        // detach.
        attached = false;
        stopTurning();
        super.onDetachedFromWindow();
    }
}
