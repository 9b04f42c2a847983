/*
 * Builds the home tab as one RecyclerView fed by a MultiTypeAdapter over the shared items list.
 * initView registers one delegate per row class, and loadData or pull-to-refresh asks the
 * presenter for the home data. Each HomeView callback appends its section to items, putting a
 * title row first for activities, goods and matches, and notifies the adapter of only the inserted
 * range, so sections appear in the order the callbacks arrive. Every callback first calls
 * showSuccess, which ends the refresh animation and, while isRefreshing is set, clears the old
 * rows once before the first new section is appended.
 */
package com.app.sportydy.function.home.fragment

import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.home.activity.HomeSearchActivity
import com.app.sportydy.function.home.adapter.delegate.HomeActivityDelegate
import com.app.sportydy.function.home.adapter.delegate.HomeBannerDelegate
import com.app.sportydy.function.home.adapter.delegate.HomeGoodDelegate
import com.app.sportydy.function.home.adapter.delegate.HomeMatchDelegate
import com.app.sportydy.function.home.adapter.delegate.HomeTitleDelegate
import com.app.sportydy.function.home.adapter.delegate.HomeTransformerDelegate
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.home.bean.HomeConfigData
import com.app.sportydy.function.home.bean.HomeGoodData
import com.app.sportydy.function.home.bean.HomeTitleInfo
import com.app.sportydy.function.home.bean.IconItemBean
import com.app.sportydy.function.home.bean.MatchInfoData
import com.app.sportydy.function.home.bean.TransListData
import com.app.sportydy.model.api.HomeApi
import com.app.sportydy.presenter.HomePresenter
import com.app.sportydy.view.home.HomeView
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_main_home.*

/**
 * tab的首页
 */
class MainHomeFragment : SportBaseFragment<HomeApi, HomeView, HomePresenter>(), HomeView, OnRefreshListener {

    // Holds rows of mixed types, and each element's class must be registered in initView or the
    // adapter cannot bind it; rows are only appended, except for the clear in showSuccess.
    private val items = ArrayList<Any>()

    private val adapter = MultiTypeAdapter()

    // Set by onRefresh and reset by the next showSuccess, so a refresh clears the old rows once,
    // on the first response.
    private var isRefreshing = false

    override fun getLayoutId(): Int {
        return 2131493012
    }

    override fun getLoadTarget(): Any? = home_refresh

    override fun initView() {
        adapter.register(BannerInfoData::class.java, HomeBannerDelegate())
        adapter.register(TransListData::class.java, HomeTransformerDelegate())
        val homeActivityDelegate = HomeActivityDelegate()
        homeActivityDelegate.setRecyclerView(content_recyclerview)
        adapter.register(ActivityInfoData::class.java, homeActivityDelegate)
        adapter.register(HomeTitleInfo::class.java, HomeTitleDelegate())
        adapter.register(HomeGoodData.ResultBean::class.java, HomeGoodDelegate())
        adapter.register(MatchInfoData.ResultBean::class.java, HomeMatchDelegate())

        content_recyclerview.itemAnimator = null
        home_refresh.setOnRefreshListener(this)
        content_recyclerview.adapter = adapter
        search_layout.setOnClickListener {
            context?.let { ctx ->
                newIntentBuilder(ctx, HomeSearchActivity::class.java)?.start()
            }
        }

        // The adapter gets this same list instance, so later adds and clears on items reach it
        // through the notify calls.
        adapter.items = items
    }

    override fun loadData() {
        presenter?.loadHomeData()
    }

    override fun onBanner(t: BannerInfoData) {
        // Called before appending so that, during a refresh, the old rows are cleared first and
        // the banner lands at index 0.
        showSuccess()
        t.result?.let {
            if (it.isNotEmpty()) {
                items.add(t)
                // The position is the last index after the add; with 3 rows already present, the
                // banner goes to index 3.
                adapter.notifyItemInserted(items.size - 1)
            }
        }
    }

    override fun onActivityInfo(t: ActivityInfoData) {
        showSuccess()
        t.data?.let {
            if (it.isNotEmpty()) {
                //只有集合不为空才添加标题
                val homeTitleInfo = HomeTitleInfo()
                homeTitleInfo.title = "精彩活动"
                homeTitleInfo.type = 1
                items.add(homeTitleInfo)
                adapter.notifyItemInserted(items.size - 1)

                items.add(t)
                adapter.notifyItemInserted(items.size - 1)
            }
        }
    }

    override fun onHomeGoods(t: HomeGoodData) {
        showSuccess()
        t.result?.let {
            if (it.isNotEmpty()) {
                //只有集合不为空才添加标题
                val homeTitleInfo = HomeTitleInfo()
                homeTitleInfo.title = "甄选优品"
                homeTitleInfo.more = false
                items.add(homeTitleInfo)
                adapter.notifyItemInserted(items.size - 1)

                items.addAll(t.result!!)
                // The start index is the new size minus the batch size; with 5 rows and 4 goods,
                // the size becomes 10 after the title and goods, so the range starts at 6 and
                // covers 4 rows.
                adapter.notifyItemRangeInserted(items.size - t.result!!.size, t.result!!.size)
            }
        }
    }

    override fun onMatchInfo(t: MatchInfoData) {
        showSuccess()
        t.result?.let {
            if (it.isNotEmpty()) {
                //只有集合不为空才添加标题
                val homeTitleInfo = HomeTitleInfo()
                homeTitleInfo.title = "推荐赛事 "
                homeTitleInfo.more = true
                homeTitleInfo.type = 2
                // The title row copies the id and category of the first match only; an empty list
                // never gets here because of the isNotEmpty check.
                homeTitleInfo.titleId = it[0].id.toString()
                homeTitleInfo.categoryId = it[0].categoryId.toString()
                items.add(homeTitleInfo)
                adapter.notifyItemInserted(items.size - 1)
                items.addAll(t.result!!)
                adapter.notifyItemRangeInserted(items.size - t.result!!.size, t.result!!.size)
            }
        }
    }

    override fun onHomeConfig(t: HomeConfigData) {
        showSuccess()
        val icons = ArrayList<IconItemBean>()
        // Icons from both halves of the result pair are merged into one list, first then second,
        // and a null half is skipped.
        t.result?.first?.forEach {
            icons.add(
                IconItemBean(2).apply {
                    id = it.id
                    url = it.url
                    name = it.name
                    forward = it.forward
                })
        }
        t.result?.second?.forEach {
            icons.add(
                IconItemBean(2).apply {
                    id = it.id
                    url = it.url
                    name = it.name
                    forward = it.forward
                } )
        }

        // The carousel row is added only when at least one icon came from either half.
        if (icons.size > 0){
            val transListData = TransListData()
            transListData.allData = icons
            items.add(transListData)
            adapter.notifyItemInserted(items.size - 1)
        }


    }

    // Reloads the whole page; the flag makes the first callback of this load wipe the previous
    // rows.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = true
        presenter?.loadHomeData()
    }

    override fun showSuccess() {
        super.showSuccess()
        // Runs on every success and error callback, so the pull animation stops as soon as the
        // first section or error arrives.
        home_refresh.finishRefresh()
        if (isRefreshing) {
            items.clear()
            adapter.notifyDataSetChanged()
            isRefreshing = false
        }
    }

    override fun onError(error: String) {
        // Errors go through showSuccess as well, which stops the spinner and, during a refresh,
        // also clears the list.
        showSuccess()
        ToastUtils.showFormat(error)
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.destroy(this)
    }

    override fun onResume() {
        super.onResume()
        // The status bar is made transparent on each resume, and the ImmersionBar state is
        // released in onDestroy.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }


}
