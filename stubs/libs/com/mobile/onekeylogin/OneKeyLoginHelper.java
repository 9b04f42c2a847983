package com.mobile.onekeylogin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier one-click login SDK (number authentication). The real SDK asks the
 * carrier for this device's phone number and hands the app a token that only the app's server
 * can turn into the number. This stand-in takes the device's number from the system property
 * {@code sportydy.phoneNumber} (default 13800000000) and hands out the token
 * {@code "onekey:<number>"}, which the backend stand-in's api/user/token_login accepts.
 */
public final class OneKeyLoginHelper {

    public static final String NUMBER_PROPERTY = "sportydy.phoneNumber";
    private static final String DEFAULT_NUMBER = "13800000000";

    /** Gets the answer of {@link #getLoginToken}, on the main thread. */
    public interface TokenResultListener {
        void onTokenSuccess(String token);

        void onTokenFailed(String message);
    }

    private static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OneKeyLoginHelper() {
    }

    public static OneKeyLoginHelper getInstance() {
        return INSTANCE;
    }

    private String number() {
        return System.getProperty(NUMBER_PROPERTY, DEFAULT_NUMBER).trim();
    }

    /** Whether this device's number can be had (a SIM with an 11-digit number). */
    public boolean checkEnvAvailable() {
        return number().matches("1[0-9]{10}");
    }

    /** The number as the login page shows it, e.g. 138****0000. */
    public String getMaskedNumber() {
        String n = number();
        if (n.length() < 11) {
            return n;
        }
        return n.substring(0, 3) + "****" + n.substring(7);
    }

    /** Asks for the login token of this device's number; the answer comes on the main thread. */
    public void getLoginToken(final TokenResultListener listener) {
        final boolean ok = checkEnvAvailable();
        final String n = number();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onTokenSuccess("onekey:" + n);
                } else {
                    listener.onTokenFailed("无法获取本机号码");
                }
            }
        });
    }
}
