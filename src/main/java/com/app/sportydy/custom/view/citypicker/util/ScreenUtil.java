package com.app.sportydy.custom.view.citypicker.util;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Height of the status bar in px, 0 when the platform gives none. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
