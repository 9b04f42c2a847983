/*
 * Sends debug, info and error messages to android.util.Log through one static switch, and does
 * nothing while that switch is off. The error overloads for int, float, Long, double and boolean
 * turn the value into text with String.valueOf before logging.
 */
package com.app.sportydy.custom.download.utils;

import android.util.Log;

/**
 * 打印日志
 *
 */
public final class LogUtil {

    /**
     * Every method reads this flag. It starts true, so messages are logged until enable(false) is
     * called.
     */
    private static boolean enabled = true;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void enable(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, int msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
    public static void e(String tag, float msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
    public static void e(String tag, Long msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
    public static void e(String tag, double msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
    public static void e(String tag, boolean msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
