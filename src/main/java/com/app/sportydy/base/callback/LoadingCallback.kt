package com.app.sportydy.base.callback

import android.content.Context
import android.view.View
import com.app.sportydy.R
import com.kingja.loadsir.callback.Callback

/**
 * The page state shown while its data loads; a tap on it does not reload.
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_page_loading

    override fun onReloadEvent(context: Context?, view: View?): Boolean = true
}
