/*
 * Shows a banner and a tabbed pager of product lists for one category named in the launching
 * intent. setupListeners reads the title, category id and optional sub-category id, then asks the
 * presenter for banners and sub-categories. The presenter's callbacks fill the banner adapter and
 * build one fragment per tab. categoryId and itemCategoryId are set before the loads are issued,
 * and the category callback uses them to build fragments and pick the starting tab.
 */
package com.app.sportydy.function.shopping.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.custom.view.banner.IndicatorView
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.shopping.bean.CategoryListData
import com.app.sportydy.function.shopping.fragment.ClassifyItemFragment
import com.app.sportydy.function.shopping.mvp.model.BannerCategoryModel
import com.app.sportydy.function.ticket.adapter.BannerImageAdapter
import com.app.sportydy.shopping.presenter.MallClassifyPresenter
import com.app.sportydy.shopping.view.CategoryBannerCallback
import com.miteria.common.adapter.FragmentLazyPagerAdapter
import kotlinx.android.synthetic.main.a_mall_classify.*

class MallClassifyActivity : SportBaseTitleActivity<BannerCategoryModel, CategoryBannerCallback, MallClassifyPresenter>(),CategoryBannerCallback{


    private val bannerAdapter : BannerImageAdapter = BannerImageAdapter()
    private var categoryId=""
    private var itemCategoryId=""

    override fun getContentLayoutId()= R.layout.a_mall_classify


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar white with dark icons so the icons stay visible on it.
        immersionBar?.statusBarColor(R.color.white_bg)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }


    override fun setupViews() {
        // Places the page indicator at the bottom centre of the banner, raised by the
        // dp_send_goods_progress dimension.
        val mParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mParams.bottomMargin =
            resources.getDimension(R.dimen.dp_send_goods_progress)
                .toInt()
        var indicatorView = IndicatorView(baseContext).setIndicatorRatio(1f).setIndicatorRadius(2f)
            .setIndicatorSelectedRatio(3f)
            .setIndicatorSelectedRadius(2f)
            .setIndicatorSpacing(3f)
            .setIndicatorStyle(1)
            .setIndicatorColor(Color.GRAY)
            .setIndicatorSelectorColor(Color.WHITE)
            .setParams(mParams)
        home_banner.setAutoPlay(true)
            .setIndicator(indicatorView)
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setPagerScrollDuration(1000)
            .setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
        // The banner keeps this one adapter; onBannerLoaded only replaces its data.
        home_banner.setAdapter(bannerAdapter)


    }





    override fun setupListeners() {
        val shopName=intent.getStringExtra("name")
        val categoryId1=intent.getStringExtra("CategoryId")
        // ItemCategoryId is optional; when it is absent, itemCategoryId keeps its initial value
        // and no particular sub-category tab is requested.
        if(intent.getStringExtra("ItemCategoryId")!=null){
            val itemCategoryId1=intent.getStringExtra("ItemCategoryId")
            itemCategoryId=itemCategoryId1
        }
        categoryId=categoryId1.toString()
        setTitleText(shopName)

        getPresenter()?.loadBanners(categoryId.toInt())
        getPresenter()?.loadCategories(categoryId.toInt())

    }

    override fun getLoadTarget(): Any {
        return base_layout as RelativeLayout
    }


    override fun onBannerLoaded(bannerInfo: BannerInfoData) {
        val info=bannerInfo.result
        // A null or empty result hides the banner entirely instead of showing an empty carousel.
        if(info.isNullOrEmpty()){
            home_banner.visibility=View.GONE
        }else{
            home_banner.visibility=View.VISIBLE
            bannerAdapter.setNewInstance(bannerInfo.result)
        }
    }
    override fun onCategoryListLoaded(categoryList: CategoryListData) {
        if(categoryList.data == null) return
        val mBannerAdapter = ArrayList<Fragment>()
        val titleAdapter = ArrayList<String>()
        // Tab 0 is always a recommended page for the whole category, so each sub-category sits one
        // position later. For example, if itemCategoryId equals the id at index 2, pos becomes 3.
        // pos stays 0 when nothing matches.
        var pos=0
        var data= ClassifyItemFragment.create(categoryId)
        mBannerAdapter.add(data)
        titleAdapter.add("推荐")

        categoryList.data?.currentSubCategory?.forEach {
            if(itemCategoryId==it.id.toString()){
                pos=categoryList.data.currentSubCategory.indexOf(it)+1
            }
            var data= ClassifyItemFragment.create(categoryId, it.id.toString())
            mBannerAdapter.add(data)
            titleAdapter.add(it.name)
        }
        mBannerAdapter.let {
            // Tabs are spaced equally only when there are six or fewer titles, the recommended tab
            // included.
            tab_shop.setTabSpaceEqual(titleAdapter.size<=6)
            pager_shop.adapter= FragmentLazyPagerAdapter(supportFragmentManager,mBannerAdapter,titleAdapter.toList())
            // Up to three pages on each side of the current one are kept, so moving between nearby
            // tabs does not rebuild their fragments.
            pager_shop.offscreenPageLimit=3
            tab_shop.setViewPager(pager_shop)
            // The starting tab is set only after the pager is attached, so the precomputed pos
            // selects the matching page.
            tab_shop.currentTab=pos
        }

    }



}
