/*
 * Subclasses Flyco's CommonTabLayout without adding behaviour; its constructors pass through so it
 * can be built in code or inflated from XML.
 */
package com.app.sportydy.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The Flyco CommonTabLayout, left open for the app's own styling.
 */
public class MyCommonTabLayout extends CommonTabLayout {
    public MyCommonTabLayout(Context context) {
        super(context);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
