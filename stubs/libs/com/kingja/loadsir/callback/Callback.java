/*
 * Stand-in of LoadSir's Callback (the LoadSir library is not served by any registry here): one state of a
 * page (loading, error, ...) shown in place of the page's content.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** True when a tap on this state's view is not a request to reload. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    View inflate(Context context, ViewGroup parent, final OnReloadListener listener) {
        final View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(v.getContext(), v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
