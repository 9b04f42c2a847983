/*
 * Base for popups that dim the screen behind them while they are open. When the popup is shown, a
 * translucent black mask is first added as a sub-window of the anchor's window, and the popup is
 * then shown above it. dismiss() removes the mask and then closes the popup. Subclasses set the
 * popup's size through computeHeight and computeWidth, which the constructor calls before any
 * subclass field initializer has run.
 */
package com.app.sportydy.function.ticket.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.app.sportydy.utils.CommonUtils;

/**
 * 机票弹窗基类
 */
public abstract class BaseTicketDialog extends PopupWindow {

    protected Context context;

    // 黑模背景
    private View maskView;

    /**
     * Adds and removes the mask window; taken from the context passed to the constructor.
     */
    private WindowManager windowManager;

    public BaseTicketDialog(Context context, View view) {
        super(context);
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setContentView(view);
        // Called during super construction, so these overrides must not rely on subclass instance
        // fields, which are still unset at this point.
        setHeight(computeHeight());
        setWidth(computeWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // An empty ColorDrawable gives the popup a non-null background that paints nothing.
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);
    }

    protected abstract int computeHeight();

    protected abstract int computeWidth();

    /**
     * The mask spans the full width and runs from the top down to the screen height minus 60 dp,
     * as converted by CommonUtils.dpToPx. With a 2000 px screen and 180 px from the conversion, it
     * covers the top 1820 px. As a sub-window it needs the anchor's token, so the anchor must
     * already be attached to a window; otherwise the WindowManager rejects the view.
     */
    private void addMaskView(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = CommonUtils.getScreenHeight() - CommonUtils.dpToPx(60.0F);
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP;
        params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        params.token = token;
        maskView = new View(context);
        // Alpha 0x7F gives about 50% opacity.
        maskView.setBackgroundColor(0x7F000000);   // 半透明黑色
        maskView.setFitsSystemWindows(false);

        // The back key on the mask removes only the mask; the popup stays open until dismiss().
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMaskView();
                    return true;
                }
                return false;
            }
        });

        windowManager.addView(maskView, params);
    }

    /**
     * The null check lets this run more than once, for example from the back key and then from
     * dismiss(), without removing the view twice.
     */
    private void removeMaskView() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        removeMaskView();
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The mask is added before the popup so that the popup window lies above it.
        addMaskView(anchor.getWindowToken());
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMaskView(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }
}
