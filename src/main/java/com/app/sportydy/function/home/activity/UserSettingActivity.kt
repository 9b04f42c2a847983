/*
 * Shows the account settings screen. It displays the current cache size and clears the cache,
 * opens the password, profile and about screens, and logs the user out. Logging out clears every
 * SportPrefs entry, including the USER_MOBILE and USER_HAS_PWD values that SetPasswordActivity
 * reads and writes. It then launches SportMainActivity and finishes this screen.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.SportMainActivity
import com.app.sportydy.utils.CacheUtil
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.newIntentBuilder
import com.gyf.immersionbar.ImmersionBar
import com.miteria.common.baseUI.BaseActivity

class UserSettingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_setting
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_cache).text =
            "清除缓存(${CacheUtil.getUtil().getCacheSize(this)})"
        findViewById<RelativeLayout>(R.id.cache_layout).setOnClickListener {
            // The size is read again after clearing rather than set to a fixed value, so the label
            // shows whatever CacheUtil still reports.
            CacheUtil.getUtil().clearCache(this)
            val size = CacheUtil.getUtil().getCacheSize(this)
            findViewById<TextView>(R.id.tv_cache).text =
                "清除缓存(${size})"
        }
        findViewById<RelativeLayout>(R.id.password_layout).setOnClickListener { newIntentBuilder(this, SetPasswordActivity::class.java).start() }
        findViewById<RelativeLayout>(R.id.user_info_layout).setOnClickListener {newIntentBuilder(this, EditUserInfoActivity::class.java).start() }
        findViewById<RelativeLayout>(R.id.about_layout).setOnClickListener {newIntentBuilder(this, AboutSourceActivity::class.java).start() }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_login_out).setOnClickListener {
            // SportPrefs is cleared before SportMainActivity starts, so the new screen never sees
            // the old user's stored values.
            SportPrefs.getInstance().clear()
            newIntentBuilder(this, SportMainActivity::class.java).start()
            finish()
        }
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A white status bar needs dark status-bar icons so they stay visible, and
        // fitsSystemWindows keeps the layout from drawing under the bar.
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }
}
