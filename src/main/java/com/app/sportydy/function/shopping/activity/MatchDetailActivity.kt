/*
 * Shows a match detail screen as a single RecyclerView whose MultiTypeAdapter maps each bean class
 * to its own delegate. initData asks the presenter for the product, and onProductDetailLoaded
 * appends banner, progress, project title, project list, attribute, introduction and footer rows
 * in that order, notifying the adapter after each append. The loaded bean and the match status are
 * kept in fields that the click handlers read later: product selection branches on the status, the
 * shop button reads the brand id, and the granted call permission reads the brand's admin mobile.
 * Scrolling fades the overlaid header from transparent to white.
 */
package com.app.sportydy.function.shopping.activity

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.shopping.adapter.delegate.MatchAttributeDelegate
import com.app.sportydy.function.shopping.adapter.delegate.MatchBannerDelegate
import com.app.sportydy.function.shopping.adapter.delegate.MatchBottomDelegate
import com.app.sportydy.function.shopping.adapter.delegate.MatchDetailDelegate
import com.app.sportydy.function.shopping.adapter.delegate.MatchItemDelegate
import com.app.sportydy.function.shopping.adapter.delegate.MatchProgressDelegate
import com.app.sportydy.function.shopping.adapter.delegate.MatchTitleDelegate
import com.app.sportydy.function.shopping.adapter.delegate.ProductCompositeCallback
import com.app.sportydy.function.shopping.adapter.delegate.TopSmoothScroller
import com.app.sportydy.function.shopping.bean.AndroidDetail
import com.app.sportydy.function.shopping.bean.MatchBottomData
import com.app.sportydy.function.shopping.bean.MatchHeadData
import com.app.sportydy.function.shopping.bean.MatchItemData
import com.app.sportydy.function.shopping.bean.MatchProgressData
import com.app.sportydy.function.shopping.bean.MatchTitleData
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.ProductDetailResponce
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.function.shopping.mvp.model.CartAddModel
import com.app.sportydy.shopping.presenter.MatchDetailPresenter
import com.app.sportydy.shopping.view.ProductDetailCallback
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.app.sportydy.utils.Logger
import kotlinx.android.synthetic.main.activity_match_detail.*

/**
 * <pre>
 *      desc: 赛事详情
 * </pre>
 */
class MatchDetailActivity : SportBaseActivity<CartAddModel, ProductDetailCallback, MatchDetailPresenter>(), ProductDetailCallback {

    // Null until onProductDetailLoaded runs, so the shop button and the phone call do nothing
    // before the detail arrives.
    var detailBean : ProductDetailBean? = null
        private set

    // Empty until loaded; the selection callback's when has no branch for an empty value, so a
    // selection before loading is ignored.
    var matchStatus = ""
        private set
    // Position of the "赛事项目" title row; it stays 0 before loading, so the join button then scrolls
    // to the top.
    private var titleIndex : Int = 0
    // Shared with the adapter by reference through adapter.items, so appending here and then
    // calling a notify method is enough to show new rows.
    private val items = arrayListOf<Any>()
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_match_detail
    }

    override fun initView() {
        // The cast requires title_layout's parent to be a LinearLayout; the top margin keeps the
        // title below the status bar, which onCreate makes transparent.
        val layoutParam = title_layout.layoutParams as LinearLayout.LayoutParams
        layoutParam.topMargin = ImmersionBar.getStatusBarHeight(this)
        title_layout.layoutParams = layoutParam
        iv_back.setOnClickListener {
            finish()
        }

        recycler_detail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of dy since the listener was attached, clamped at zero below, used as
            // the scroll distance from the top.
            var verticalOffset = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val height = top_layout.height
                verticalOffset += dy
                Logger.d("verticalOffset: $verticalOffset")
                if (verticalOffset < 0) {
                    verticalOffset = 0
                }
                if (verticalOffset <= height) {
                    // Float division gives a gradual fade: with a header height of 200 and an
                    // offset of 50, alpha is 50 / 200 × 255 = 63.75, which truncates to 63.
                    val alpha = (verticalOffset.toFloat() / height * 255).toInt()
                    top_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    tv_title.setTextColor(Color.argb(alpha, 51, 51, 51))
                } else {
                    // Once scrolled past the header height, the background and title stay fully
                    // opaque.
                    top_layout.setBackgroundResource(R.color.white)
                    tv_title.setTextColor(Color.argb(255, 51, 51, 51))
                }
            }
        })

        adapter.items = items
        recycler_detail.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        recycler_detail.layoutManager = layoutManager
        // Every row added later must be an instance of one of these registered classes, since the
        // adapter picks the delegate by class.
        adapter.register(MatchHeadData::class.java, MatchBannerDelegate())
        adapter.register(MatchTitleData::class.java, MatchTitleDelegate())
        adapter.register(MatchProgressData::class.java, MatchProgressDelegate())
        adapter.register(AndroidDetail::class.java, MatchDetailDelegate())
        adapter.register(MatchBottomData::class.java,MatchBottomDelegate())
        adapter.register(ProductDetailResponce.DetailData.Attribute::class.java,MatchAttributeDelegate())
        val itemDelegate  = MatchItemDelegate()
        adapter.register(MatchItemData::class.java,itemDelegate)
        // The item delegate reports the chosen product here; the decision depends on matchStatus
        // as loaded from the detail.
        itemDelegate.listener = object : ProductCompositeCallback{
            override fun onProductCompositeSelected(product: ProductDetailResponce.DetailData.ProductComposite) {
                when(matchStatus){
                    "1" -> {
                        ToastUtils.showFormat("报名未开始！")
                    }
                    "2" -> {
                        // Only status "2" can submit; without login the user is sent to the login
                        // screen and must select the product again afterwards.
                        if(SportPrefs.getInstance().isLogin()){
                            // A successful submission comes back through onSimpleResult.
                            presenter?.submitProduct(product)
                        }else {
                            newIntentBuilder(this@MatchDetailActivity, OneClickLoginActivity::class.java)
                                ?.start()
                        }
                    }
                    "3" -> {
                        ToastUtils.showFormat("报名已结束！")
                    }
                    "4" -> {
                        ToastUtils.showFormat("报名已结束！")
                    }
                }
            }
        }

        //报名按钮
        tv_match_join.setOnClickListener {
            // The scroller is offset by the header height so the project title row ends up below
            // the overlaid header instead of under it.
            val scroller = TopSmoothScroller(this)
            scroller.setScrollOffset(top_layout.height)
            scroller.setTargetPosition(titleIndex)
            layoutManager.startSmoothScroll(scroller)
        }

        //品牌店铺
        shop_layout.setOnClickListener {
            // Does nothing if the detail, brand or brand id is missing.
            detailBean?.data?.brand?.id?.let {id->
                val builder = newIntentBuilder(this@MatchDetailActivity,ShopBrandActivity::class.java)
                builder.putExtra("brandId",id)
                builder.start()
            }
        }

        //客服电话
        service_layout.setOnClickListener {
            // The outcome arrives in onPermissionGranted, which places the call.
            requestPermissions(10001,Manifest.permission.CALL_PHONE)
        }

    }

    override fun initData() {
        // The id extra is passed on as is, even if it is absent.
        val productId = intent.getStringExtra("id")
        // The loading state is cleared by showSuccess in either onProductDetailLoaded or onError.
        showLoading2()
        presenter?.loadProductDetail(productId, false)
    }

    override fun onProductDetailLoaded(t: ProductDetailBean) {
        showSuccess()
        detailBean = t
        // Rows are appended to whatever is already in items and nothing is cleared; if data or
        // info is null, no rows are added at all.
        t.data?.let { data ->
            data.info?.let { info ->
                val headBean = MatchHeadData()
                // The banner is added only when a gallery exists, so the progress row may be the
                // first row.
                if (info.gallery != null) {
                    headBean.matchName = info.name
                    headBean.url = info.gallery
                    items.add(headBean)
                    adapter.notifyItemInserted(items.size-1)
                }

                val progressData = MatchProgressData()
                progressData.applyStartDate = info.applyStartDate  //报名开始时间
                progressData.applyEndDate = info.applyEndDate //报名结束时间
                progressData.matchStatus = info.matchStatus //赛事状态  1报名未开始  2报名中  3、4报名已结束
                // Kept in the field so the product selection callback can check the registration
                // state.
                matchStatus = info.matchStatus
                progressData.matchStartTime = info.matchStartTime //赛事开始时间
                progressData.applyEndDiffDay = info.applyEndDiffDay //报名结束天数
                items.add(progressData)
                adapter.notifyItemInserted(items.size-1)

                //赛事项目
                val products = data.productList
                val projectTitle = MatchTitleData("赛事项目")
                items.add(projectTitle)
                // This equals items.size - 1, because the title was just appended and is the first
                // title row in the list.
                titleIndex = items.indexOf(projectTitle)
                adapter.notifyItemInserted(items.size-1)
                val itemData = MatchItemData()
                // The project list row is added even if productList is null or empty.
                itemData.productList = products
                items.add(itemData)
                adapter.notifyItemInserted(items.size-1)

                //赛事信息
                val attributeList = data.attribute
                if (!attributeList.isNullOrEmpty()) {
                    // Marks each row's position: 3 for a sole item, 0 for the first, 1 for the
                    // last, 2 for the middle; three attributes get 0, 2, 1.
                    attributeList.forEachIndexed { index, attribute ->
                        if (attributeList.size == 1) {
                            attribute.showType = 3 //唯一一项
                        } else {
                            if (index == 0) {
                                attribute.showType = 0 //首项
                            } else {
                                if (index == attributeList.size - 1) {
                                    attribute.showType = 1 //末项
                                } else {
                                    attribute.showType = 2 //中间项
                                }
                            }
                        }
                    }
                    val attributeTitle = MatchTitleData("赛事信息")
                    items.add(attributeTitle)
                    adapter.notifyItemInserted(items.size-1)
                    items.addAll(attributeList)
                    // After addAll the list has grown by n, so size - n is the first new position:
                    // size 5 before adding 3 gives start 5, count 3.
                    adapter.notifyItemRangeInserted(items.size-attributeList.size,attributeList.size)
                }

                //赛事介绍
                val androidDetailList = info.androidDetail
                if (!androidDetailList.isNullOrEmpty()) {
                    // Same position marking as the attributes: 3 sole, 0 first, 1 last, 2 middle.
                    androidDetailList.forEachIndexed { index, androidDetail ->
                        if (androidDetailList.size == 1) {
                            androidDetail.showType = 3
                        } else {
                            if (index == 0) {
                                androidDetail.showType = 0
                            } else {
                                if (index == androidDetailList.size - 1) {
                                    androidDetail.showType = 1
                                }else {
                                    androidDetail.showType = 2
                                }
                            }
                        }
                    }
                    val introduceTitle = MatchTitleData("赛事介绍")
                    items.add(introduceTitle)
                    adapter.notifyItemInserted(items.size-1)
                    items.addAll(androidDetailList)
                    adapter.notifyItemRangeInserted(items.size-androidDetailList.size,androidDetailList.size)
                }

                //底部
                items.add(MatchBottomData())
                adapter.notifyItemInserted(items.size-1)

            }
        }
    }

    override fun onSimpleResult(t: SimpleResponce) {
        // The cart id returned by the submission is handed to the order screen under "cartid".
        val cartid = t.getDataString()
        val builder = newIntentBuilder(this@MatchDetailActivity,OrderOperationActivity::class.java)
        builder.putExtra("cartid",cartid)
        builder.start()
    }

    override fun onError(error: String) {
        // Clears the loading view on failure too, so the screen is not left in its loading state.
        showSuccess()
        ToastUtils.showFormat(error)
    }

    override fun getLoadTarget(): Any? {
        // The view the base class uses for its loading and success states.
        return base_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent with dark icons, which is why initView pushes the
        // title down by the status bar height.
        val mImmersionBar = immersionBar
        if (mImmersionBar != null) {
            mImmersionBar.transparentStatusBar()
                ?.statusBarDarkFont(true)
                ?.init()
        }
    }

    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        // The call is placed only when the loaded detail carries a brand admin mobile.
        detailBean?.data?.brand?.adminMobile?.let {
            CommonUtils.callPhone(it)
        }
    }
}
