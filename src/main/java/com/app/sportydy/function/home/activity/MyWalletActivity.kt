/*
 * Wallet screen that shows the user's remaining balance. initData asks the presenter for the
 * account, and the answer comes back through onUserAccount. A bill link opens BillDetailsActivity.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.model.api.UserAccountApi
import com.app.sportydy.presenter.UserAccountPresenter
import com.app.sportydy.view.home.UserAccountView
import com.app.sportydy.utils.newIntentBuilder

class MyWalletActivity : SportBaseActivity<UserAccountApi, UserAccountView, UserAccountPresenter>(), UserAccountView {

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_bill).setOnClickListener {
            newIntentBuilder(this, BillDetailsActivity::class.java).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This screen makes the status bar transparent instead of setting a color.
        immersionBar?.transparentStatusBar()?.init()
    }

    override fun initData() {
        presenter?.loadUserAccount()
    }

    override fun getLayoutId(): Int {
        return 2131492931
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onUserAccount(result: UserAccountData) {
        // The amount is shown as the raw toString of remainAmount, with no formatting.
        findViewById<TextView>(R.id.tv_my_amount).text = result.result.remainAmount.toString()
    }
}
