/*
 * Shows one brand's page. It reads the brand id from the launching intent and asks the presenter
 * for the brand. When the reply comes, it shows the brand's name and picture and builds three
 * tabbed product lists. Each tab is a ClassifyItemFragment for the same brand id, filtered by its
 * title, paged in a ViewPager tied to a SlidingTabLayout. Errors are toasted and switch the page
 * to its error state.
 */
package com.app.sportydy.function.shopping.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.shopping.bean.BrandResponce
import com.app.sportydy.function.shopping.fragment.ClassifyItemFragment
import com.app.sportydy.function.shopping.mvp.model.BrandModel
import com.app.sportydy.shopping.presenter.BrandPresenter
import com.app.sportydy.shopping.view.BrandCallback
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.loadUrl
import com.flyco.tablayout.SlidingTabLayout
import com.miteria.common.adapter.FragmentLazyPagerAdapter
import com.makeramen.roundedimageview.RoundedImageView

class ShopBrandActivity: SportBaseActivity<BrandModel, BrandCallback, BrandPresenter>(), BrandCallback {

    /**
     * Stays empty when the intent has no "brandId" extra, in which case no brand request is sent.
     */
    private var brandId = ""
    //页面集合
    private val fragments = java.util.ArrayList<Fragment>()
    //标题集合
    private val titles = arrayListOf("全部","新品","好物")

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        showLoading2()
        val id = intent.getStringExtra("brandId")
        if (null != id) {
            brandId = id
            presenter?.loadBrand(id)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_brand
    }

    override fun onBrandsLoaded(t: BrandResponce) {
        showSuccess()
        findViewById<TextView>(R.id.tv_brand_name).text = t.data?.brand?.name
        //加载图片
        t.data?.brand?.apply {
            this.picUrl?.let {
                // The logo and the large brand image both load from the same picUrl; neither is
                // loaded when picUrl is null.
                picUrl -> findViewById<RoundedImageView>(R.id.iv_brand_logo).loadResizedUrl(picUrl,2131099727,120,120)
                findViewById<ImageView>(R.id.image_brand).loadUrl(picUrl, 2131099727)
            }
        }

        //按标题初始化页面
        for (title in titles) {
            // Titles are matched by their exact text, so renaming an entry in titles changes which
            // filter its tab gets.
            when (title) {
                "新品" -> {
                    // The first flag is set only for 新品 and the hot flag only for 好物; any
                    // other title lists everything for the brand.
                    fragments.add(ClassifyItemFragment.create(isNew = "true",brandId = brandId))
                }
                "好物" -> {
                    fragments.add(ClassifyItemFragment.create(isHot = "true",brandId = brandId))
                }
                else -> {
                    fragments.add(ClassifyItemFragment.create(brandId = brandId))
                }
            }

        }
        // Fragments were added in the same order as titles, so the adapter pairs each page with
        // its tab title by position.
        val adapter = FragmentLazyPagerAdapter(supportFragmentManager, fragments, titles)
        val viewPager = findViewById<ViewPager>(R.id.pager_brand).apply {
            this.adapter = adapter
            // With three pages, a limit of 3 keeps every page alive once created instead of
            // rebuilding lists when switching tabs.
            this.offscreenPageLimit = 3
        }

        //关联到tablayout
        findViewById<SlidingTabLayout>(R.id.tab_brand).setViewPager(viewPager)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showError()
    }

    override fun getLoadTarget(): Any?
        = findViewById<RelativeLayout>(R.id.base_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.transparentStatusBar()?.init()
    }
}
