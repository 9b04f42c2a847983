/*
 * Phone-number login screen: the user requests an SMS code, then sends phone and code through
 * SmsLoginPresenter, which answers through the LoginResultView callbacks this activity implements.
 * A code request disables the get-code button, and onLoginResult then runs a 60-second countdown
 * on it. onError re-enables both buttons. On success, storeLogin writes the user data to
 * SportPrefs and the screen closes.
 */
package com.app.sportydy.function.login.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.activity.CommonlyH5Activity
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData
import com.app.sportydy.login.model.SmsLoginModel
import com.app.sportydy.login.presenter.SmsLoginPresenter
import com.app.sportydy.view.login.LoginResultView
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder

class PhoneNumberLoginActivity : SportBaseActivity<SmsLoginModel,LoginResultView, SmsLoginPresenter> (),LoginResultView {

    /**
     * Countdown on the get-code button, kept so it can be cancelled before a new one starts and in
     * onDestroy.
     */
    private var mTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return 2131492939
    }

    override fun getLoadTarget(): Any? = null

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            // Opens the agreement page in CommonlyH5Activity by adding a path to UrlConfig.webUrl;
            // the privacy link below does the same with its own path.
            newIntentBuilder(
                this@PhoneNumberLoginActivity,
                CommonlyH5Activity::class.java
            )
                .putExtra("url", UrlConfig.webUrl + "/agreement")
                .putExtra("title", "用户协议")
                .start()
        }

        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            newIntentBuilder(
                this@PhoneNumberLoginActivity,
                CommonlyH5Activity::class.java
            )
                .putExtra("url", UrlConfig.webUrl + "/privacyPolicy")
                .putExtra("title", "隐私政策")
                .start()
        }

        // 获取验证码
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // The phone number is trimmed for both the check and the request, so spaces around it
            // in the field are accepted.
            val mPhone = findViewById<EditText>(R.id.et_phone_num).text.toString()
            // 输入的不是手机号码
            if (!CommonUtils.isPhoneNumber(mPhone.trim())) {
                ToastUtils.showFormat("请输入正确的手机号！")
                return@setOnClickListener
            }
            // Disabled before the request so repeated taps do not ask for several codes; it is
            // enabled again in onError or when the countdown finishes.
            findViewById<TextView>(R.id.tv_get_code).isEnabled = false
            getPresenter()?.requestSmsCode(findViewById<EditText>(R.id.et_phone_num).text.toString().trim())
        }

        // 登录
        findViewById<TextView>(R.id.tv_login).setOnClickListener {

            // 未同意协议
            if (!findViewById<CheckBox>(R.id.rd_checked).isChecked){
                // The checks run in the order agreement, phone, code, and the first one that fails
                // shows its toast and stops, so each tap gives at most one message.
                ToastUtils.showFormat("请同意服务条款！")
                return@setOnClickListener
            }

            // 手机号码不正确
            val mPhone = findViewById<EditText>(R.id.et_phone_num).text.toString()
            if (!CommonUtils.isPhoneNumber(mPhone.trim())) {
                ToastUtils.showFormat("请输入正确的手机号！")
                return@setOnClickListener
            }

            // 验证码不是6位
            var mCode = findViewById<EditText>(R.id.et_code_num).text.toString()
            // Exactly six characters are needed after trimming, e.g. " 12345 " trims to 5 and is
            // rejected; this check does not test whether they are digits.
            if (mCode.trim().length!=6){
                ToastUtils.showFormat("请输入正确的验证码！")
                return@setOnClickListener
            }

            // 登录
            findViewById<TextView>(R.id.tv_login).isEnabled = false
            // The login button stays disabled until onError enables it; on success the activity
            // finishes instead.
            getPresenter()?.loginWithSms(findViewById<EditText>(R.id.et_phone_num).text.toString().trim(),findViewById<EditText>(R.id.et_code_num).text.toString().trim())
        }

    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // immersionBar is nullable, so each call is chained with ?. and nothing is set when it is
        // null.
        immersionBar
            ?.transparentStatusBar()
            ?.statusBarDarkFont(false)
            ?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so the countdown stops calling onTick and onFinish, which update this
        // activity's views, after the activity is destroyed.
        mTimer?.cancel()
    }

    /**
     * Both buttons are enabled again because the callback only carries a message and does not say
     * which request failed.
     */
    override fun onError(error: String) {
        findViewById<TextView>(R.id.tv_get_code).isEnabled = true
        findViewById<TextView>(R.id.tv_login).isEnabled = true
        ToastUtils.showFormat(error)
    }

    /**
     * Runs after an SMS code request: any running countdown is cancelled, and a new one lasting
     * 60000 ms and ticking every 1000 ms starts, with the button kept disabled until onFinish.
     */
    override fun onLoginResult(data: ResultData) {
        mTimer?.cancel()
        mTimer = object : CountDownTimer((1000 * 60).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
               // Shows whole seconds by integer division, e.g. 59500 ms left shows "59s".
               findViewById<TextView>(R.id.tv_get_code).text = "${millisUntilFinished / 1000}s"

            }

            override fun onFinish() {
                // When the 60 seconds end, the button is enabled and its original label is
                // restored.
                findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                findViewById<TextView>(R.id.tv_get_code).text = "获取验证码"
            }
        }
        mTimer?.start()
    }

    /**
     * Saves the login with storeLogin first, then closes this screen.
     */
    override fun onLoginSuccess(data: LoginInfoData) {
        storeLogin(data)
        finish()
    }
}

/** Stores the logged-in user as every login screen does. */
fun storeLogin(data: LoginInfoData) {
    // Writes the login flag, the token and six user fields from data.result, each through
    // SportPrefs.getInstance().
    SportPrefs.getInstance().put("isLogin", true)
    SportPrefs.getInstance().put("USER_ID", data.result.user.id)
    SportPrefs.getInstance().put("USER_NAME", data.result.user.nickname)
    SportPrefs.getInstance().put("USER_LEVEL", data.result.user.userLevel)
    SportPrefs.getInstance().put("USER_MOBILE", data.result.user.mobile)
    SportPrefs.getInstance().put("USER_TOKEN", data.result.token)
    SportPrefs.getInstance().put("USER_GENDER", data.result.user.gender)
    SportPrefs.getInstance().put("USER_AVATAR", data.result.user.avatar)
    // Birthday is the only field checked for null, so when it is missing any USER_BIRTHDAY value
    // stored earlier is left in place.
    if (data.result.user.birthday!=null){
        SportPrefs.getInstance().put("USER_BIRTHDAY", data.result.user.birthday)
    }
}
