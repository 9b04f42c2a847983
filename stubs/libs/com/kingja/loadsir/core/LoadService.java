/*
 * Stand-in of LoadSir's LoadService: shows one state of a registered page. The page's own views are hidden
 * while a state view covers it, and shown again for SuccessCallback.
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.CallbackViews;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final Object target;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final List<View> hidden = new ArrayList<>();
    private View shown;
    private Class<? extends Callback> current = SuccessCallback.class;

    LoadService(Object target, Callback.OnReloadListener listener, List<Callback> registered) {
        this.target = target;
        this.listener = listener;
        for (Callback c : registered) {
            callbacks.put(c.getClass(), c);
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        ViewGroup host = host();
        // With no host the state is only recorded; LoadSir itself throws IllegalArgumentException
        // on registering a target that is neither an Activity nor a View.
        if (host == null) {
            current = callback;
            return;
        }
        restore(host);
        current = callback;
        if (callback == SuccessCallback.class) {
            return;
        }
        Callback c = callbacks.get(callback);
        // An unregistered callback class is built here by its no-argument constructor, where
        // LoadSir throws IllegalArgumentException.
        if (c == null) {
            try {
                c = callback.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make " + callback, e);
            }
            callbacks.put(callback, c);
        }
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                hidden.add(child);
                child.setVisibility(View.GONE);
            }
        }
        shown = CallbackViews.create(c, host.getContext(), host, listener);
        host.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void restore(ViewGroup host) {
        if (shown != null) {
            host.removeView(shown);
            shown = null;
        }
        for (View v : hidden) {
            v.setVisibility(View.VISIBLE);
        }
        hidden.clear();
    }

    private ViewGroup host() {
        if (target instanceof Activity) {
            return ((Activity) target).findViewById(android.R.id.content);
        }
        if (target instanceof ViewGroup) {
            return (ViewGroup) target;
        }
        if (target instanceof View && ((View) target).getParent() instanceof ViewGroup) {
            return (ViewGroup) ((View) target).getParent();
        }
        return null;
    }
}
