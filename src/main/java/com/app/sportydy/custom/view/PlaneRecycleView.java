/*
 * A RecyclerView that claims horizontal drags from its parent. On each touch-down it blocks the
 * parent from intercepting. On each move it keeps that block only while the drag is at least as
 * wide as it is tall, so vertical drags go back to the parent.
 */
package com.app.sportydy.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal date strip of the flight list. It sits inside a horizontally scrolling parent,
 * so it keeps horizontal drags for itself.
 */
public class PlaneRecycleView extends RecyclerView {
    private float downX;
    private float downY;

    public PlaneRecycleView(Context context) {
        super(context);
    }

    public PlaneRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaneRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocking at once stops the parent from taking the gesture before any movement
                // shows its direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point. Moving 30 px across and 10 px down keeps the
                // gesture here; moving 5 px across and 20 px down lets the parent intercept. Equal
                // distances count as horizontal.
                boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
