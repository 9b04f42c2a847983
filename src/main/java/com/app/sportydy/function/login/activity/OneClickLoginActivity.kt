/*
 * Shows the masked phone number from the one-key login helper. Once the terms box is ticked, a tap
 * asks the helper for a login token, which the presenter sends as a token login. The login button
 * is disabled while this runs. onError re-enables it and shows the message, and it handles both
 * token failures and the LoginView's error callback. A successful login arrives in onLogin, which
 * stores the user and closes the screen.
 */
package com.app.sportydy.function.login.activity

import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.app.sportydy.login.model.TokenLoginModel
import com.app.sportydy.login.presenter.TokenLoginPresenter
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.view.login.LoginView
import com.mobile.onekeylogin.OneKeyLoginHelper

/**
 * One-click login: the carrier SDK gives a token for this device's number, the server turns it
 * into a login (token_login). "其他方式登录" opens the SMS code login instead.
 */
class OneClickLoginActivity : SportBaseActivity<TokenLoginModel, LoginView, TokenLoginPresenter>(), LoginView {

    override fun getLayoutId(): Int = R.layout.activity_one_click_login

    override fun getLoadTarget(): Any? = null

    override fun initView() {
        findViewById<ImageView>(R.id.authsdk_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.authsdk_number_view).text = OneKeyLoginHelper.getInstance().maskedNumber

        findViewById<TextView>(R.id.authsdk_login_view).setOnClickListener {
            // The terms box is checked on every tap, and no token is requested until it is ticked.
            if (!findViewById<CheckBox>(R.id.authsdk_checkbox_view).isChecked) {
                ToastUtils.showFormat("请同意服务条款！")
                return@setOnClickListener
            }
            // The button is disabled before the token request so that repeated taps do not start
            // parallel logins. onError turns it back on.
            it.isEnabled = false
            OneKeyLoginHelper.getInstance().getLoginToken(object : OneKeyLoginHelper.TokenResultListener {
                override fun onTokenSuccess(token: String) {
                    // With no presenter attached, the token is not sent.
                    getPresenter()?.loginWithToken(token)
                }

                override fun onTokenFailed(message: String) {
                    onError(message)
                }
            })
        }

        findViewById<TextView>(R.id.tv_other_login).setOnClickListener {
            startActivity(Intent(this, PhoneNumberLoginActivity::class.java))
            // finish() removes this screen, so backing out of the SMS login does not return here.
            finish()
        }
    }

    override fun initData() {
    }

    override fun onError(error: String) {
        findViewById<TextView>(R.id.authsdk_login_view).isEnabled = true
        ToastUtils.showFormat(error)
    }

    // Stores the user as the SMS login does.
    override fun onLogin(data: LoginInfoData) {
        storeLogin(data)
        finish()
    }
}
