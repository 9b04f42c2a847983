/*
 * Shows the user center tab. When the user is logged in, the load fills name, avatar and user id
 * from stored preferences, then asks the presenter for fresh user info. Its onUserInfo callback
 * sets the membership rows, keeps the customer-service phone and points the membership tap at a
 * product page. Every entry wired in initView or handled in onClick checks the login flag first
 * and sends logged-out users to the one-click login screen. The service entry requests the call
 * permission, and onPermissionGranted dials the number saved by the latest onUserInfo.
 */
package com.app.sportydy.function.home.fragment

import android.Manifest
import android.app.Activity
import android.view.View
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.home.activity.BrowsingHistoryActivity
import com.app.sportydy.function.home.activity.EditUserInfoActivity
import com.app.sportydy.function.home.activity.InformationActivity
import com.app.sportydy.function.home.activity.MyWalletActivity
import com.app.sportydy.function.home.activity.UserSettingActivity
import com.app.sportydy.function.home.bean.UserInfoData
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.shopping.activity.ProductDetailActivity
import com.app.sportydy.model.api.UserInfoApi
import com.app.sportydy.presenter.UserInfoPresenter
import com.app.sportydy.view.home.UserInfoView
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.newIntentBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.fragment_main_center.*

/**
 * tab的用户个人中心
 */
class NewMainCenterFragment :
    SportBaseFragment<UserInfoApi, UserInfoView, UserInfoPresenter>(),
    UserInfoView, View.OnClickListener {

    override fun getLoadTarget(): Any? {
        return null
    }

    // Empty until onUserInfo runs; the permission callback dials whatever value it holds at that
    // moment.
    private var customerServiceTel: String = ""

    override fun getLayoutId(): Int {
        return 2131493011
    }

    override fun onUserInfo(t: UserInfoData) {
        // Only level 1 shows the member id and expiry; any other value, including 0, shows the
        // not-yet-opened texts and hides the id.
        when (t.result.userLevel) {
            1 -> {
                tv_member_id.text = "会员ID:${t.result.vipNo}"
                tv_member_id.visibility = View.VISIBLE
                tv_member_level.text = "黄金会员"

                t.result.vipEndTime?.let {
                    // The expiry line is rewritten only when a non-empty end time arrives;
                    // otherwise tv_time keeps its previous text.
                    if (it.isNotEmpty()) {
                        // The string is parsed with the full date-time pattern and printed with
                        // the date pattern only, so the time of day is dropped from the label.
                        val startDate = TimeUtils.stringToDate(it, "yyyy-MM-dd HH:mm:ss")
                        val expirationTime =
                            TimeUtils.dateFormat(startDate.time, "yyyy-MM-dd")
                        tv_time.text = "${expirationTime}到期"
                    }
                }

            }
            else -> {
                tv_member_level.text = "暂未开通"
                tv_time.text = "立即开通"
                tv_member_id.visibility = View.GONE
            }
        }
        customerServiceTel = t.result.customerServiceTel
        // The listener is replaced on each onUserInfo, so a tap opens the product id from the
        // latest response, passed as a string extra.
        member_layout.setOnClickListener {
            context?.let { ctx ->
                newIntentBuilder(
                    ctx,
                    ProductDetailActivity::class.java
                )?.putExtra("id", t.result.vipGoodsId.toString())?.start()
            }
        }


    }

    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        // Runs once CALL_PHONE is granted after the request made by the service entry.
        CommonUtils.callPhone(customerServiceTel)
    }

    override fun initView() {
        //设置
        accounts_setting.setOnClickListener {
            if (!SportPrefs.getInstance().isLogin()) {
                context?.let { ctx -> newIntentBuilder(ctx, OneClickLoginActivity::class.java)?.start() }
            } else {
                context?.let { ctx -> newIntentBuilder(ctx, UserSettingActivity::class.java)?.start() }
            }
        }
        accounts_wallet.setOnClickListener {
            if (!SportPrefs.getInstance().isLogin()) {
                context?.let { ctx -> newIntentBuilder(ctx, OneClickLoginActivity::class.java)?.start() }
            } else {
                context?.let { ctx -> newIntentBuilder(ctx, MyWalletActivity::class.java)?.start() }
            }
        }
        // For a logged-in user this only requests the permission; the call itself happens in
        // onPermissionGranted.
        function_service.setOnClickListener {
            if (!SportPrefs.getInstance().isLogin()) {
                context?.let { ctx -> newIntentBuilder(ctx, OneClickLoginActivity::class.java)?.start() }
            } else {
                //拨打客服电话
                requestPermission(10000, Manifest.permission.CALL_PHONE)
            }
        }

        //我的订单
        order_sports.setOnClickListener(this)
        // These entries share onClick, which applies the login check before dispatching by view
        // id.
        order_healthy.setOnClickListener(this)
        order_education.setOnClickListener(this)
        order_travel.setOnClickListener(this)
        order_shopping.setOnClickListener(this)
        order_hotel.setOnClickListener(this)
        order_ticket.setOnClickListener(this)

        function_info.setOnClickListener(this)
        iv_edit_info.setOnClickListener(this)
        function_history.setOnClickListener(this)
    }

    override fun loadData() {
        when (SportPrefs.getInstance().isLogin()) {
            true -> {
                //如果登录了，请求缓存数据刷新界面
                val userName = SportPrefs.getInstance().get("USER_NAME", "").toString()
                val userAvatar = SportPrefs.getInstance().get("USER_AVATAR", "").toString()
                // The avatar is loaded through Glide with a circle crop; context!! requires the
                // fragment to be attached when loadData runs.
                Glide.with(context!!)
                    .load(userAvatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_head)
                // Read with a default of 0 and cast to Int, so the stored value must be an Int.
                val userId = SportPrefs.getInstance().get("USER_ID", 0) as Int
                tv_name.text = userName
                tv_user_id.text = "用户ID：${userId.toString()}"
                // The cached values show at once, and the network result then fills the membership
                // part through onUserInfo.
                presenter?.loadUserInfo()
            }
            else -> {
                //没登录不请求
            }
        }

    }

    // The order tabs map to showPosition values 0 to 6 in a different order from their
    // registration in initView; for example, education is 1 and travel is 3.
    override fun onClick(v: View) {
        if (!SportPrefs.getInstance().isLogin()) {
            context?.let { ctx -> newIntentBuilder(ctx, OneClickLoginActivity::class.java)?.start() }
            return
        }
        when (v.id) {
            R.id.order_sports -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 0)
                        ?.start()
                }
            }
            R.id.order_education -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 1)
                        ?.start()
                }
            }
            R.id.order_healthy -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 2)
                        ?.start()
                }
            }
            R.id.order_shopping -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 4)
                        ?.start()
                }
            }
            R.id.order_travel -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 3)
                        ?.start()
                }
            }
            R.id.order_ticket -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 6)
                        ?.start()
                }
            }
            R.id.order_hotel -> {
                context?.let { ctx ->
                    newIntentBuilder(ctx, MyOrderActivity::class.java)?.putExtra("showPosition", 5)
                        ?.start()
                }
            }
            R.id.function_info -> {//消息资讯
                context?.let { ctx -> newIntentBuilder(ctx, InformationActivity::class.java)?.start() }
            }
            R.id.iv_edit_info -> {//编辑个人信息
                context?.let { ctx -> newIntentBuilder(ctx, EditUserInfoActivity::class.java)?.start() }
            }
            R.id.function_history -> {//浏览历史
                context?.let { ctx -> newIntentBuilder(ctx, BrowsingHistoryActivity::class.java)?.start() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.destroy(this)
    }

    override fun onResume() {
        // Read before super.onResume so the first resume, whose load happens in the base class,
        // can be told apart from later ones.
        val loaded = hasResumed
        super.onResume()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
        // Reloads on every later resume, so changes made in other screens, such as a login or an
        // edit, show when the tab returns (the first resume already loaded in BaseFragment).
        if (loaded) loadData()
    }


    // Errors from the user-info request are dropped, which leaves the cached fields and the
    // earlier membership texts on screen.
    override fun onError(error: String) {
    }

}
