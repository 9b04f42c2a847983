/*
 * Pinch-zooms the image by applying ScaleGestureDetector's factor to the view's scaleX and scaleY.
 * While touchable it consumes every touch. Once zoomed in, it also stops the parent from
 * intercepting. Turning touch off resets the zoom and hands touches back to the normal ImageView
 * handling.
 */
package com.app.sportydy.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be pinch-zoomed (1x to 4x) while touchable; setTouchabel(false) leaves it a
 * plain image so the pager around it gets the swipes.
 */
public class ScaleImageView extends AppCompatImageView {
    private boolean touchable = true;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor compounds on the current scale and is clamped. At 3.5 with a factor
                // of 1.3, 4.55 becomes 4; at 1.0 with a factor of 0.8, 0.8 becomes 1.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                scale = next;
                // Pivoting on the fingers' focus point zooms around where the user pinches, not
                // the view's centre.
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setTouchabel(boolean touchable) {
        this.touchable = touchable;
        if (!touchable) {
            scale = 1f;
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    public float getCurrentScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Only when zoomed past 1x, so an unzoomed image still lets the parent claim the drag.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming here, including the moves the
        // detector needs.
        return true;
    }
}
