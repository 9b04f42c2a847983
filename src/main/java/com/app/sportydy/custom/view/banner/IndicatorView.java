package com.app.sportydy.custom.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.view.View;

/**
 * The page dots of a Banner. Sizes are in dp: a dot is radius*2*ratio wide, the selected one
 * selectedRadius*2*selectedRatio (style 0 keeps every dot round), spacing between dots.
 */
public class IndicatorView extends View {
    private final float density;
    private float ratio = 1f;
    private float radius = 3f;
    private float selectedRatio = 1f;
    private float selectedRadius = 3f;
    private float spacing = 6f;
    private int style = 0;
    private int color = 0x88FFFFFF;
    private int selectorColor = 0xFFFFFFFF;
    private RelativeLayout.LayoutParams params;
    private int count;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float selectedRatio) {
        this.selectedRatio = selectedRatio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float selectedRadius) {
        this.selectedRadius = selectedRadius;
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = spacing;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        return this;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    /** The params given, or bottom centre with a small margin. */
    public RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) (10 * density);
        }
        return params;
    }

    void setCount(int count) {
        this.count = count;
        if (current >= count) current = 0;
        requestLayout();
        invalidate();
    }

    void setCurrent(int position) {
        this.current = position;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    private float dotWidth(boolean selected) {
        if (selected) {
            return selectedRadius * 2 * (style == 0 ? 1f : selectedRatio) * density;
        }
        return radius * 2 * (style == 0 ? 1f : ratio) * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < count; i++) {
            width += dotWidth(i == current);
        }
        width += Math.max(0, count - 1) * spacing * density;
        float height = Math.max(radius, selectedRadius) * 2 * density;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        float h = getHeight();
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float w = dotWidth(selected);
            float r = (selected ? selectedRadius : radius) * density;
            paint.setColor(selected ? selectorColor : color);
            rect.set(x, h / 2 - r, x + w, h / 2 + r);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + spacing * density;
        }
    }
}
