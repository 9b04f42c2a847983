/*
 * Builds the order-category screen, in which the orderTab argument picks one fixed set of
 * sub-tabs, each a list fragment, wired into a ViewPager and a SlidingTabLayout. newInstance
 * stores the category and loadData reads it back to build the pages, so the category must be set
 * through newInstance. Flight tabs get one FlightOrderFragment per title, and hotel tabs get one
 * HotelOrderFragment per status string. The five other categories share one set of
 * ShopOrderFragment pages that differ only in the second create argument. An orderTab matching no
 * case leaves the pager without an adapter or tabs.
 */
package com.app.sportydy.function.order.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.R
import com.flyco.tablayout.SlidingTabLayout
import com.miteria.common.adapter.FragmentLazyPagerAdapter
import com.miteria.common.baseUI.BaseFragment
import com.app.sportydy.utils.Logger

class OrderTabFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        // This layout must contain pager_order and tab_order, which loadData looks up.
        return 2131493015
    }

    /**
     * Nothing to set up here; all view work happens in loadData, which needs the arguments.
     */
    override fun initView() {
    }

    companion object Factory {
        /**
         * The label is stored under orderTab and must equal one of the literal case strings in
         * loadData exactly.
         */
        fun newInstance(orderTab: String): OrderTabFragment {
            val f = OrderTabFragment()
            val bundle = Bundle()
            bundle.putString("orderTab", orderTab)
            f.arguments = bundle
            return f
        }
    }

    override fun loadData() {
        var orderTab = arguments?.getString("orderTab")
        Logger.debug("orderTab  " + orderTab)
        // Keys are the category labels (flights, hotel, shopping, sports, education, health,
        // travel); each branch sets the pager's adapter before calling setViewPager, so the tab
        // strip has pages and titles to show.
        when (orderTab) {
            "机票" -> {
                //全部    待付款      处理中        已出票        退/改签
                val titles = arrayOf("全部", "待付款", "处理中", "已出票", "退/改签")
                val list = ArrayList<Fragment>()
                // Index i pairs each title with its page, so titles and pages must stay the same
                // length; each FlightOrderFragment gets its tab title itself as its filter.
                for (i in 0 until 5) {
                    list.add(FlightOrderFragment.create(titles[i]))
                }
                // Pages and titles are passed in the same order; childFragmentManager makes the
                // pages children of this fragment.
                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                // A limit of 5 with five pages means no tab is destroyed when swiped away, so each
                // list keeps its loaded data.
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 5
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
            }
            "酒店" -> {
                //全部    待付款      已确认        退款/售后
                val titles = arrayOf("全部", "待付款", "已确认", "退款/售后")
                val list = ArrayList<Fragment>()
                // Status strings follow the title order, with the first tab given an empty status,
                // and HotelOrderFragment.initData copies each one into its request.
                list.add(HotelOrderFragment.create(""))
                list.add(HotelOrderFragment.create("0"))
                list.add(HotelOrderFragment.create("20"))
                list.add(HotelOrderFragment.create("30"))
                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                // Four pages, so a limit of 4 keeps them all alive.
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 4
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
            }
            "购物" -> {
                //     全部    待付款      进行中        已完成         退款/售后
                val titles = arrayOf("全部", "待付款", "进行中", "已完成", "退款/售后")
                val list = ArrayList<Fragment>()
                // The first argument differs per tab (0, 1, 2, 4, 5, matching the five titles in
                // order) and the second is fixed for the whole category; the four branches below
                // repeat this with their own second value.
                list.add(ShopOrderFragment.create(0, 1004))
                list.add(ShopOrderFragment.create(1, 1004))
                list.add(ShopOrderFragment.create(2, 1004))
                list.add(ShopOrderFragment.create(4, 1004))
                list.add(ShopOrderFragment.create(5, 1004))

                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                // Here the tab strip is attached before offscreenPageLimit is set; the adapter is
                // already in place, which is what setViewPager needs.
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 5
            }
            "体育" -> {
                // Sports: the same five tabs and first arguments as shopping, with its own second
                // argument.
                val titles = arrayOf("全部", "待付款", "进行中", "已完成", "退款/售后")
                val list = ArrayList<Fragment>()
                list.add(ShopOrderFragment.create(0, 1000))
                list.add(ShopOrderFragment.create(1, 1000))
                list.add(ShopOrderFragment.create(2, 1000))
                list.add(ShopOrderFragment.create(4, 1000))
                list.add(ShopOrderFragment.create(5, 1000))

                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 5
            }
            "教育" -> {
                // Education: the same page set, differing only in the second create argument.
                val titles = arrayOf("全部", "待付款", "进行中", "已完成", "退款/售后")
                val list = ArrayList<Fragment>()
                list.add(ShopOrderFragment.create(0, 1001))
                list.add(ShopOrderFragment.create(1, 1001))
                list.add(ShopOrderFragment.create(2, 1001))
                list.add(ShopOrderFragment.create(4, 1001))
                list.add(ShopOrderFragment.create(5, 1001))

                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 5
            }
            "健康" -> {
                // Health: the same page set, differing only in the second create argument.
                val titles = arrayOf("全部", "待付款", "进行中", "已完成", "退款/售后")
                val list = ArrayList<Fragment>()
                list.add(ShopOrderFragment.create(0, 1002))
                list.add(ShopOrderFragment.create(1, 1002))
                list.add(ShopOrderFragment.create(2, 1002))
                list.add(ShopOrderFragment.create(4, 1002))
                list.add(ShopOrderFragment.create(5, 1002))

                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 5
            }
            "旅游" -> {
                // Travel: the same page set, differing only in the second create argument.
                val titles = arrayOf("全部", "待付款", "进行中", "已完成", "退款/售后")
                val list = ArrayList<Fragment>()
                list.add(ShopOrderFragment.create(0, 1003))
                list.add(ShopOrderFragment.create(1, 1003))
                list.add(ShopOrderFragment.create(2, 1003))
                list.add(ShopOrderFragment.create(4, 1003))
                list.add(ShopOrderFragment.create(5, 1003))

                val adapter = FragmentLazyPagerAdapter(childFragmentManager, list, titles.asList())
                requireView().findViewById<ViewPager>(R.id.pager_order).adapter = adapter
                requireView().findViewById<SlidingTabLayout>(R.id.tab_order).setViewPager(requireView().findViewById(R.id.pager_order))
                // Like the other five-tab branches, this keeps all five pages alive once created.
                requireView().findViewById<ViewPager>(R.id.pager_order).offscreenPageLimit = 5
            }
        }

    }
}
