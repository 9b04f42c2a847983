/*
 * Booking screen with a banner carousel above a plane-ticket fragment. initView sets up the
 * banner, its dot indicator and its adapter, then adds PlaneTicketFragment into fl_container.
 * initData passes the numeric "id" extra to the presenter's loadBanner. onBannerLoaded fills the
 * adapter and makes the banner visible only when the result has at least one entry.
 */
package com.app.sportydy.function.ticket.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.banner.IndicatorView
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.ticket.adapter.BannerImageAdapter
import com.app.sportydy.function.ticket.fragment.PlaneTicketFragment
import com.app.sportydy.ticket.model.BannerModel
import com.app.sportydy.ticket.presenter.BannerPresenter
import com.app.sportydy.ticket.view.TicketBannerCallback

class BookingTicketActivity : SportBaseActivity<BannerModel, TicketBannerCallback, BannerPresenter>(),
    TicketBannerCallback {
    private val bannerAdapter: BannerImageAdapter = BannerImageAdapter(R.layout.ic_binner)

    override fun getLayoutId() = R.layout.activity_booking_ticket

    override fun onBannerLoaded(bannerInfo: BannerInfoData) {
        // With an empty result the banner keeps whatever visibility the layout gave it.
        if (bannerInfo.result.size > 0) {
            val result = findViewById<RelativeLayout>(R.id.banner)
            result.visibility = View.VISIBLE
            bannerAdapter.setList(bannerInfo.result)
        }
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun initData() {
        val type = intent.getStringExtra("id")
        // The "id" extra must be present and numeric; a missing value throws at !! and non-digits
        // throw in toInt.
        presenter?.loadBanner(type!!.toInt())
    }

    override fun initView() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // These params pin the indicator to the banner's bottom-end corner, lifted by the dimen_12
        // margin.
        val params =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.bottomMargin = resources.getDimension(R.dimen.dimen_12).toInt();
        val indicatorView: IndicatorView = IndicatorView(this)
            .setIndicatorRatio(1f)
            .setIndicatorRadius(2f)
            .setIndicatorSelectedRatio(3f)
            .setIndicatorSelectedRadius(2f)
            .setIndicatorSpacing(3f)
            .setIndicatorStyle(1)
            .setIndicatorColor(0XFF888888.toInt())
            .setIndicatorSelectorColor(0XFFFFFFFF.toInt())
            .setParams(params)
        findViewById<Banner>(R.id.banner)
            .setAutoPlay(true)
            .setIndicator(indicatorView)
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setPagerScrollDuration(1800)
            .setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
        findViewById<Banner>(R.id.banner).setAdapter(bannerAdapter)
        supportFragmentManager.beginTransaction().add(R.id.fl_container,PlaneTicketFragment()).commit()
   }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar lets the banner draw under it.
        immersionBar?.transparentStatusBar()?.init()
    }
}
