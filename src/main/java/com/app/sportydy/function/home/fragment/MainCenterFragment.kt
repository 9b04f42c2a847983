/*
 * Draws the personal center page: a user header, a membership card, and rows leading to settings,
 * wallet, orders and customer service. On every resume, loadData checks the login state; when the
 * user is logged in, it fills the name, avatar and ID from SportPrefs and asks UserInfoPresenter
 * for details. Those details arrive in onUserInfo, which draws the membership state and stores the
 * service phone number. Tapping the service row requests CALL_PHONE, and onPermissionGranted dials
 * whatever number the latest onUserInfo stored.
 */
package com.app.sportydy.function.home.fragment

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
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

class MainCenterFragment : SportBaseFragment<UserInfoApi, UserInfoView, UserInfoPresenter>(), UserInfoView {

    /**
     * This stays empty until onUserInfo runs, so a dial attempted before the details load passes
     * an empty string to callPhone.
     */
    private var customerServiceTel=""
    /**
     * Both branches yield Unit so the if can serve as the expression body; when the user is logged
     * out, nothing is touched and the header keeps whatever it showed before.
     */
    override fun loadData() =
            if (SportPrefs.getInstance()!!.isLogin()) {
                val userName = SportPrefs.getInstance()!!["USER_NAME", ""].toString()
                val avatar= SportPrefs.getInstance()!!["USER_AVATAR", ""].toString()

                Glide.with(context!!).load(avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(requireView().findViewById<ImageView>(R.id.iv_head))

                // The value is read with a default of 0 and cast to Int, so the stored value must
                // be an Int.
                val userId= SportPrefs.getInstance()!!["USER_ID", 0] as Int
                requireView().findViewById<TextView>(R.id.tv_name).text = userName
                requireView().findViewById<TextView>(R.id.tv_user_id).text = "用户ID："+userId

                // The header drawn above comes from local prefs; membership details arrive later
                // in onUserInfo.
                presenter?.loadUserInfo()
                Unit
            } else {
                Unit
            }

    override fun getLayoutId() = 2131493009

    override fun onUserInfo(data: UserInfoData) {
        // A userLevel of 1 draws the member state with its ID, level text and icon; every other
        // value takes the else branch, which hides the member ID.
        if (data!!.result.userLevel==1){
            requireView().findViewById<TextView>(R.id.tv_member_id).text="会员ID:"+data?.result?.vipNo
            requireView().findViewById<TextView>(R.id.tv_member_id).visibility= View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_member_level).text="黄金会员"
            requireView().findViewById<TextView>(R.id.tv_member_level).setTextColor(resources.getColor(2131099726))
            // The expiry line is written only when vipEndTime is present, so otherwise tv_time
            // keeps its earlier text. The time is parsed with the full date-time pattern, reduced
            // to the yyyy-MM-dd part, and followed by 到期.
            if (!(data!!.result.vipEndTime.isNullOrEmpty())){
                val date = TimeUtils.stringToDate(data!!.result.vipEndTime, "yyyy-MM-dd HH:mm:ss")
                val toDate = TimeUtils.dateFormat(date.time, "yyyy-MM-dd")
                requireView().findViewById<TextView>(R.id.tv_time).text = toDate+"到期"
            }
            // Both branches set customerServiceTel from the loaded info; it starts empty.
            customerServiceTel=data!!.result.customerServiceTel
            requireView().findViewById<ImageView>(R.id.iv_member_level).setImageResource(2131623974)
        }else{
            requireView().findViewById<TextView>(R.id.tv_member_level).text="暂未开通"
            requireView().findViewById<TextView>(R.id.tv_member_level).setTextColor(resources.getColor(2131099729))
            requireView().findViewById<TextView>(R.id.tv_time).text = "立即开通"
            requireView().findViewById<TextView>(R.id.tv_member_id).visibility= View.GONE
            customerServiceTel=data!!.result.customerServiceTel
            requireView().findViewById<ImageView>(R.id.iv_member_level).setImageResource(2131623975)
        }
        // The listener is rebound on every onUserInfo, so a click always uses the latest
        // vipGoodsId, sent as the String extra "id".
        requireView().findViewById<ConstraintLayout>(R.id.member_layout).setOnClickListener(View.OnClickListener {
            context?.newIntentBuilder(ProductDetailActivity::class.java)?.apply {
                putExtra("id", data?.result?.vipGoodsId.toString())
                start()
            }
        })
    }
    /**
     * The code is not checked; the only permission request in this class is 10000, from the
     * service row.
     */
    override fun onPermissionGranted(activity: Activity, code: Int) {
        super.onPermissionGranted(activity, code)
        CommonUtils.callPhone(customerServiceTel)
    }
    override fun getLoadTarget() = null

    /**
     * Errors are ignored, so a failed load leaves the membership section as it was last drawn.
     */
    override fun onError(error: String) {
    }

    /**
     * Each row reads the login state again at click time rather than relying on the last loadData.
     */
    override fun initView() {
        requireView().findViewById<RelativeLayout>(R.id.setting_layout).setOnClickListener(View.OnClickListener {
            if (!SportPrefs.getInstance()!!.isLogin()) {
                context?.newIntentBuilder(OneClickLoginActivity::class.java)?.start()
            } else {
                context?.newIntentBuilder(UserSettingActivity::class.java)?.start()
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.wallet_layout).setOnClickListener(View.OnClickListener {
            if (!SportPrefs.getInstance()!!.isLogin()) {
                context?.newIntentBuilder(OneClickLoginActivity::class.java)?.start()
            } else {
                context?.newIntentBuilder(MyWalletActivity::class.java)?.start()
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.order_layout).setOnClickListener(View.OnClickListener {
            if (!SportPrefs.getInstance()!!.isLogin()) {
                context?.newIntentBuilder(OneClickLoginActivity::class.java)?.start()
            } else {
                context?.newIntentBuilder(MyOrderActivity::class.java)?.apply {
                    putExtra("showPosition",0)
                    start()
                }
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.service_layout).setOnClickListener(View.OnClickListener {
            if (!SportPrefs.getInstance()!!.isLogin()) {
                context?.newIntentBuilder(OneClickLoginActivity::class.java)?.start()
            } else {
                // No call is placed here; the dialing happens in onPermissionGranted.
                requestPermission(
                    10000,
                    Manifest.permission.CALL_PHONE
                )
            }

        })
    }

    /**
     * Releases the ImmersionBar that onResume sets up.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.destroy(this)
    }

    /**
     * The status bar is made transparent and loadData runs on every resume, so the header follows
     * login changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).transparentStatusBar()
            .init()
        //初始化页面
        loadData()
    }

}
