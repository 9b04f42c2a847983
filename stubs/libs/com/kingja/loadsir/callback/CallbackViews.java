/*
 * Part of the LoadSir stand-in: makes a callback's view (Callback.inflate is package-private).
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class CallbackViews {
    private CallbackViews() {}

    public static View create(Callback callback, Context context, ViewGroup parent, Callback.OnReloadListener listener) {
        return callback.inflate(context, parent, listener);
    }
}
