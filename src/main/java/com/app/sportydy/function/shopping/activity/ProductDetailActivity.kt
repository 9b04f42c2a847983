/*
 * Shows a shop product's detail screen: initData asks the presenter for the product named by the
 * "id" extra, and onProductDetailLoaded fills the banner, attribute rows, prices and detail list
 * and stores the bean. The add-to-cart and buy buttons need a login, then open one shared style
 * dialog whose confirm handler checks that a spec is chosen. It then either calls the presenter
 * directly or, for products that need a booking date, first opens a one-month date picker that
 * makes the same call once a day is picked. The presenter answers through the
 * ProductActionCallback overrides here; onSimpleActionDone opens the order screen with the
 * returned cart id.
 */
package com.app.sportydy.function.shopping.activity

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.view.banner.BannerImageClickableAdapter
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.shopping.adapter.ProductDetailAdapter
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.function.shopping.fragment.ChooseProductStyleDialogFragment
import com.app.sportydy.function.shopping.mvp.model.ProductDetailCartModel
import com.app.sportydy.shopping.presenter.ProductDetailPresenter
import com.app.sportydy.shopping.view.ProductActionCallback
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.Logger
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.createDefaultIndicator
import com.app.sportydy.utils.newIntentBuilder
import com.app.sportydy.utils.parseJsonUrl
import com.app.sportydy.utils.share.ShareDialog
import com.app.sportydy.utils.share.ShareHelper
import com.app.sportydy.utils.share.ShareParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import kotlinx.android.synthetic.main.activity_product_detail.*
import java.util.Calendar

class ProductDetailActivity : SportBaseActivity<ProductDetailCartModel, ProductActionCallback, ProductDetailPresenter>(), ProductActionCallback {

    /**
     * Null until onProductDetailLoaded runs; the style dialog, picker, share action and phone call
     * all read it from here.
     */
    var productBean: ProductDetailBean? = null
        private set
    /**
     * Built once and reused, so its confirm listener reads buyType at confirm time rather than
     * capturing the type of the first call.
     */
    private var styleDialog: ChooseProductStyleDialogFragment? = null
    /**
     * 1 only views specs, 2 adds to cart, 3 buys now; the picker callback resets it to 1 after
     * firing a 2 or 3 action.
     */
    private var buyType = 1
    /*预约时间*/
    private var scheduledDate = ""

    /*type 1 插看规格 2 加入购物车 3立即购买*/
    private fun showBuyDialog(type: Int) {
        // Must be stored before the dialog is touched, because the already registered listener
        // depends on this field.
        buyType = type
        if (styleDialog == null) {
            // If the detail has not loaded, productBean is null, the dialog stays null and nothing
            // is shown; a later tap retries.
            styleDialog = productBean?.let { ChooseProductStyleDialogFragment.newInstance(true, it) }
            styleDialog?.setConfirmListener {
                // Booking products go through the date picker for every buy type, and the picker's
                // callback performs the presenter call for types 2 and 3.
                if (scheduleFlag) {
                    if (productBean?.data?.productChoosed == null) {
                        ToastUtils.showFormat("请选择产品规格")
                        return@setConfirmListener
                    }
                    showDatePicker()
                } else {
                    when (buyType) {
                        2 -> {
                            if (productBean?.data?.productChoosed == null) {
                                ToastUtils.showFormat("请选择产品规格")
                                return@setConfirmListener
                            }
                            presenter?.submitProduct(productBean!!)
                        }
                        3 -> {
                            if (productBean?.data?.productChoosed == null) {
                                ToastUtils.showFormat("请选择产品规格")
                                return@setConfirmListener
                            }
                            presenter?.updateProduct(productBean!!)
                        }
                    }
                }
                // Skipped whenever a return above fires, so the chosen-spec text changes only
                // after a valid confirm.
                tv_choosed_product.text = productBean?.data?.getUiSelected()
            }
        }
        // A null dialog gives null == false, which is false, so nothing is shown.
        if (styleDialog?.isVisible == false)
            styleDialog?.show(supportFragmentManager, "goBuy")
    }

    override fun onSimpleResultReceived(t: SimpleResponce) {
        ToastUtils.showFormat(t.errmsg)
    }

    /**
     * Stays false until a detail load sets it from info.isScheduleDate.
     */
    private var scheduleFlag = false
    /**
     * Range runs from now to one calendar month later; Calendar clamps the day, so picking on a
     * 31st ends on the last day of a shorter month.
     */
    private fun showDatePicker() {
        val c = Calendar.getInstance()
        val start = c.time
        // Calendar.MONTH is zero-based and is passed unchanged; this day is preselected.
        val calendarDay = CalendarDay(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        c.add(Calendar.MONTH, 1)
        val end = c.time
        c.clear()

        TimePicker.from(this)
                .enableAnimation(true)
                .isStick(true).isShowMonthTitleView(true)
                .setDateRange(start, end)
                .setSelectionMode(SelectionMode.SINGLE)
                .setSelectCalendar(calendarDay, null)
                .setTitleText("选择预约日期")
                .setFirstSelectDayText("预约")
                .setSelectSame(true)
                .setCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {
                    override fun onCalendarSelectDay(day: CalendarSelectDay<CalendarDay>) {

                        // Date is kept as yyyy-MM-dd on both this field and the bean, so the
                        // presenter call below sees it.
                        day.firstSelectDay?.let {
                            scheduledDate = TimeUtils.dateFormat(it.toDate().time, "yyyy-MM-dd")
                            tv_choosed_time.text =
                                "预约时间为：$scheduledDate"

                            productBean?.scheduledDate = scheduledDate
                            TimePicker.from(this@ProductDetailActivity).dismiss()
                        }
                        // Runs even if no day was picked; opening the picker from the time row
                        // with buyType 1 books a date without placing an order.
                        when (buyType) {
                            2 -> {
                                buyType = 1
                                presenter?.submitProduct(productBean!!)
                            }
                            3 -> {
                                buyType = 1
                                presenter?.updateProduct(productBean!!)
                            }
                        }
                    }
                })
                .show()
    }

    override fun getLoadTarget(): Any? {
        return base_layout
    }

    /**
     * Reached after the CALL_PHONE request from bt_service; requestCode is not checked, and
     * nothing happens if the brand has no admin mobile.
     */
    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        productBean?.data?.brand?.adminMobile?.let {
            CommonUtils.callPhone(it)
        }
    }

    /**
     * The response's data string is passed on as the cart id for the order screen.
     */
    override fun onSimpleActionDone(t: SimpleResponce) {
        val cartId = t.getDataString()
        newIntentBuilder(this, OrderOperationActivity::class.java).apply { putExtra("cartid", cartId) }
                .start()
    }

    /**
     * The id extra may be null and is passed as is; showLoading2 is cleared by showSuccess in
     * onProductDetailLoaded.
     */
    override fun initData() {
        val id = intent.getStringExtra("id")
        banner.setAutoPlay(false)
                .setOrientation(0)
                .setPagerScrollDuration(800)
                .createDefaultIndicator()
        showLoading2()
        presenter?.loadProductDetail(id, false)
    }

    override fun initView() {
        // onCreate makes the status bar transparent, so the title bar is pushed down by the status
        // bar height.
        val layoutParams = title_layout.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        title_layout.layoutParams = layoutParams

        iv_back.setOnClickListener { finish() }
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = top_layout.height
            Logger.d("verticalOffset: $verticalOffset")
            // Alpha tracks the scroll: with top_layout 200 px high and offset -100, scale is
            // 100/200*255 = 127.5, giving alpha 127; past the range both are fully opaque.
            if (Math.abs(verticalOffset) <= totalScrollRange) {
                val scale = Math.abs(verticalOffset).toFloat() / totalScrollRange * 255
                top_layout.setBackgroundColor(Color.argb(scale.toInt(), 255, 255, 255))
                tv_title.setTextColor(Color.argb(scale.toInt(), 51, 51, 51))
            } else {
                top_layout.setBackgroundResource(R.color.white)
                tv_title.setTextColor(Color.argb(255, 51, 51, 51))
            }
        })

        bt_goto_shop.setOnClickListener {
            productBean?.data?.brand?.id?.let { id ->
                newIntentBuilder(this, ShopBrandActivity::class.java)
                        .apply { putExtra("brandId", id) }
                        .start()
            }
        }

        // Viewing specs needs no login, unlike the two buttons below.
        choosed_product_layout.setOnClickListener { showBuyDialog(1) }
        bt_add_cart.setOnClickListener {
            if (SportPrefs.instance.isLogin()) {
                showBuyDialog(2)
            } else {
                newIntentBuilder(this, OneClickLoginActivity::class.java)
                        ?.start()
            }
        }
        bt_buy.setOnClickListener {
            if (SportPrefs.instance.isLogin()) {
                showBuyDialog(3)
            } else {
                newIntentBuilder(this,
                        OneClickLoginActivity::class.java)
                        ?.start()
            }
        }
        choosed_time_layout.setOnClickListener {
            showDatePicker()
        }
        bt_cart.setOnClickListener {
            newIntentBuilder(this, ShopCartActivity::class.java).start()
        }
        bt_service.setOnClickListener {
            // The result arrives in onPermissionGranted, which dials the brand's number.
            requestPermissions(10001, Manifest.permission.CALL_PHONE)
        }
        iv_share.setOnClickListener {
            val dialog = ShareDialog(this)
            dialog.listener = object : ShareDialog.OnShareListener {
                override fun onShare(type: Int) {
                    val params = ShareParams()
                    params.content = productBean?.data?.info?.brief
                    params.title = productBean?.data?.info?.name
                    params.url =
                        UrlConfig.webUrl + "/productDetails?id=" + productBean?.data?.info?.id
                    // Type 1 shares to a WeChat chat; every other type goes to WeChat Moments.
                    params.platform = when (type) {
                        1 -> SHARE_MEDIA.WEIXIN
                        else -> SHARE_MEDIA.WEIXIN_CIRCLE
                    }
                    // Falls back to the app icon when the picture URL is null or empty; otherwise
                    // the URL is run through parseJsonUrl.
                    if (productBean?.data?.info?.picUrl.isNullOrEmpty()) {
                        params.setImage(UMImage(baseContext, R.mipmap.app_icon))
                    } else {
                        params.setImage(
                            UMImage(
                                baseContext,
                                productBean?.data?.info?.picUrl?.let { parseJsonUrl(it) }
                            )
                        )
                    }
                    ShareHelper.share2(this@ProductDetailActivity, params)
                }
            }
            dialog.show()
        }
    }

    /**
     * Every specification value is marked choosable before the style dialog reads the list.
     */
    override fun onProductDetailLoaded(t: ProductDetailBean) {
        showSuccess()
        productBean = t
        t.data?.run {
            productBean?.data?.specificationList?.forEach { item ->
                item.valueList?.forEach { value ->
                    value.canChoose = true
                }
            }

            // Rows are cleared first so a second load does not duplicate them; each attribute gets
            // one non-clickable name/value row.
            this.attribute?.run {
                if (this.isNullOrEmpty()) {
                    params_layout.visibility = View.GONE
                } else {
                    list_detail.removeAllViews()
                    params_layout.visibility = View.VISIBLE
                    for (detail in this) {
                        val layoutIv = View.inflate(baseContext, R.layout.item_detail_params_list, null)
                        layoutIv.findViewById<TextView>(R.id.name).text = detail.attribute
                        layoutIv.findViewById<TextView>(R.id.value).text = detail.value
                        layoutIv.isEnabled = false
                        layoutIv.isClickable = false
                        list_detail.addView(layoutIv)
                    }
                }
            }
            // Hides the parameters tag when there are no attributes; this method never shows it
            // again.
            if (this.attribute.isNullOrEmpty() || this.attribute!!.size == 0)
                tag_params.visibility = View.GONE

            this.info?.run {
                // A new ProductDetailAdapter is attached on each load and given a mutable copy of
                // androidDetail.
                androidDetail?.let { list ->
                    val orderDelegateModule =
                        ProductDetailAdapter()
                    reycle_detail.adapter = orderDelegateModule
                    orderDelegateModule.setNewInstance(list.toMutableList())
                }
                gallery?.run {
                    val bannerAdapter = BannerImageClickableAdapter()
                    bannerAdapter.addData(this)
                    // Tapping a banner image opens the full-screen preview handled below.
                    bannerAdapter.setOnItemClickListener(ProductGalleryClickListener(this@ProductDetailActivity))
                    banner.setAdapter(bannerAdapter)
                }
                name?.run {
                    product_title.text = this.trim()
                }
                retailPrice?.run {
                    // The value is converted to Double before CommonUtils.formatNumber formats it.
                    tv_price.text = CommonUtils.formatNumber(this.toDouble())
                }
                memberPrice?.run {
                    tv_price_vip.text = CommonUtils.formatNumber(this.toDouble())
                }
                sales?.run {
                    tv_paid.text = "$sales" + "人已付款"
                }
                // The booking-date row is shown only for products that require a date.
                if (t.data!!.info!!.isScheduleDate) {
                    choosed_time_layout.visibility = View.VISIBLE
                } else
                    choosed_time_layout.visibility = View.GONE

                // Setting this changes what the style dialog's confirm does, so it must match the
                // visible time row.
                scheduleFlag = t.data!!.info!!.isScheduleDate
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent bar with dark icons; initView offsets title_layout to match.
        immersionBar?.transparentStatusBar()?.statusBarDarkFont(true)?.init()
    }

    /**
     * Kept as a nested class that holds the activity explicitly and is passed to the banner
     * adapter.
     */
    private class ProductGalleryClickListener(private val activity: ProductDetailActivity) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val selectedMedias = ArrayList<LocalMedia>()
            // Every adapter item becomes a LocalMedia whose path is its toString, so the preview
            // covers the whole gallery and starts at the tapped position.
            for (kObj in adapter.data) {
                val media = LocalMedia()
                media.path = kObj.toString()
                selectedMedias.add(media)
            }
            PictureSelector.create(activity)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                    .imageEngine(ImageEngineFactory.createEngine())
                    .openExternalPreview(position, selectedMedias)
        }
    }

    /**
     * Presenter errors are only shown as a toast; the loading state is not changed here.
     */
    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_detail
    }
}
