package com.app.sportydy.base.callback

import com.app.sportydy.R
import com.kingja.loadsir.callback.Callback

/**
 * The page state shown when its data failed to load; a tap on it loads again.
 */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_page_error
}
