/*
 * Lets the user set a password with an SMS verification code sent to the mobile number stored in
 * SportPrefs, with all server calls going through AccountPresenter. Tapping the code button
 * disables it and asks the presenter to send a code. The onTicketSubmit callback runs a 60-second
 * countdown on that button, and the button is enabled again only when the countdown finishes or
 * onError runs. Submitting checks the three inputs locally before passing them to the presenter,
 * and onTicketResult records that a password now exists and closes the screen.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.model.api.AccountApi
import com.app.sportydy.presenter.AccountPresenter
import com.app.sportydy.view.home.TicketResultView
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils

class SetPasswordActivity : SportBaseActivity<AccountApi, TicketResultView, AccountPresenter>(),
    TicketResultView {
    override fun getLoadTarget(): Any? = null
    private var countDownTimer: CountDownTimer? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun initView() {
        val mobile = "${SportPrefs.getInstance().get("USER_MOBILE", "")}"
        findViewById<TextView>(R.id.tv_mobile_num).text = mobile
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // The button is disabled before the request so repeated taps cannot send several codes
            // while the first is pending.
            findViewById<TextView>(R.id.tv_get_code).isEnabled = false
            presenter?.sendVerifyCode(mobile)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { submitPassword() }
    }

    override fun initData() {

    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: code, then
     * password, then confirmation, then whether the two passwords match. All values are trimmed
     * first, so input made only of spaces counts as empty.
     */
    private fun submitPassword() {
        val code = findViewById<EditText>(R.id.et_code_num).text.toString().trim()
        if (code.isEmpty()) {
            ToastUtils.showFormat("请输入验证码")
            return
        }
        val pwd = findViewById<EditText>(R.id.et_password_num).text.toString().trim()
        if (pwd.isEmpty()) {
            ToastUtils.showFormat("请输入密码")
            return
        }
        val pwd1 = findViewById<EditText>(R.id.et_sure_password_num).text.toString().trim()
        if (pwd1.isEmpty()) {
            ToastUtils.showFormat("请再次确认密码")
            return
        }
        if (pwd1 != pwd) {
            ToastUtils.showFormat("两次密码不一致，请重新输入！")
            return
        }
        val map = HashMap<String, String>()
        map["validcode"] = code
        map["password"] = pwd
        map["confirmPassword"] = pwd1
        presenter?.submitParams(map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.let {
            it.statusBarColor(R.color.colorWhite)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching this activity's views after it
        // is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onTicketSubmit(data: ResultData) {
        // Any running timer is cancelled first so two countdowns never write to the same button.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                findViewById<TextView>(R.id.tv_get_code).text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59500 ms left shows as "59s".
                findViewById<TextView>(R.id.tv_get_code).text = "${millisUntilFinished / 1000}s"

            }
        }
        countDownTimer?.start()
    }

    override fun onTicketResult(data: ResultData) {
        // SportPrefs records that the account has a password before the screen closes.
        SportPrefs.getInstance().put("USER_HAS_PWD", true)
        ToastUtils.showFormat("密码设置完成！")
        finish()
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        // Re-enabling the button lets the user request a code again after any failed call, whether
        // a code request or a submit.
        findViewById<TextView>(R.id.tv_get_code).isEnabled = true

    }

}
