/*
 * Shows a loading state, asks the presenter for topic categories, then turns the reply into one
 * NewItemFragment tab per category inside a pager linked to a tab strip. Errors end the loading
 * state and show the message as a toast.
 */
package com.app.sportydy.function.news.fragment

import androidx.fragment.app.Fragment
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.news.bean.TopicCategoryData
import com.app.sportydy.news.model.TopicCategoryModel
import com.app.sportydy.news.topic.presenter.TopicCategoryPresenter
import com.app.sportydy.view.topic.TopicCategoryView
import com.app.sportydy.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.miteria.common.adapter.FragmentLazyPagerAdapter
import kotlinx.android.synthetic.main.fragment_hot_news.*

class HotNewsFragment : SportBaseFragment<TopicCategoryModel, TopicCategoryView, TopicCategoryPresenter>(),
    TopicCategoryView {

    override fun loadData() {
        // The loading state shown here ends in either onTopicCategories or onError, since both
        // call showSuccess.
        showLoading3()
        getPresenter()?.loadCategories()
    }

    override fun getLoadTarget(): Any {
        return base_layout
    }

    override fun onError(error: String) {
        // Ends the loading state from loadData even on failure.
        showSuccess()
        ToastUtils.showFormat(error)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the status bar styling is applied again each time the
        // fragment comes back.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.init()
    }

    override fun onTopicCategories(t: TopicCategoryData) {
        showSuccess()
        val fraList = ArrayList<Fragment>()
        val titleList = ArrayList<String>()
        // Titles and fragments are added in the same order, so titleList[i] labels fraList[i]. For
        // example, three categories give three tabs, and an empty list gives none.
        t.data.forEach {
            titleList.add(it.name)
            fraList.add(NewItemFragment.newInstance(it.categoryId))
        }
        val adapter = FragmentLazyPagerAdapter(childFragmentManager, fraList, titleList)
        // The pager keeps up to four pages on each side of the current one alive.
        pager_news.offscreenPageLimit = 4
        pager_news.adapter = adapter
        // The tab strip is linked only after the adapter is set, so it can read the pages and
        // titles.
        tab_news.setViewPager(pager_news)
    }

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_hot_news
}
