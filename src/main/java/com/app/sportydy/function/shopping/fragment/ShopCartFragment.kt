/*
 * Shows the logged-in user's shopping cart as a vertical list and turns user actions into
 * presenter calls. Those actions are long-press delete, the plus and minus quantity buttons,
 * per-item checkboxes and select-all. Each server response arrives in onCartListLoaded, which
 * rebuilds the list and the footer totals. The footer shows the select-all state, the checked
 * count and the paid amount. The checked count from the latest response is stored and decides
 * whether the buy button opens checkout. onResume restyles the status bar and calls initData, so
 * the cart is reloaded each time the fragment resumes. The host activity decides which extras
 * appear. Inside ShopCartActivity a back arrow is shown. Inside SportMainActivity the empty view
 * links to the first tab.
 */
package com.app.sportydy.function.shopping.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.SportMainActivity
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.shopping.activity.OrderOperationActivity
import com.app.sportydy.function.shopping.activity.ShopCartActivity
import com.app.sportydy.function.shopping.adapter.ShopCartAdapter
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.CartListData
import com.app.sportydy.function.shopping.bean.CartListGoodBean
import com.app.sportydy.function.shopping.mvp.model.CartModel
import com.app.sportydy.shopping.presenter.ShopCartPresenter
import com.app.sportydy.shopping.view.CartListCallback
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.gyf.immersionbar.ImmersionBar

class ShopCartFragment :
    SportBaseFragment<CartModel, CartListCallback, ShopCartPresenter>(),
    CartListCallback {
    private val cartAdapter = ShopCartAdapter()
    /**
     * Copy of cartTotal.checkedGoodsCount from the last loaded cart; 0 until a load succeeds.
     */
    private var checkedCount: Int = 0

    override fun getLoadTarget(): Any {
        return requireView().findViewById<RecyclerView>(R.id.list_order)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_cart
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initData() {
        // Nothing is requested when logged out, so the list keeps whatever it showed before.
        if (SportPrefs.getInstance().isLogin()) {
            presenter?.loadCart()
        }

    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.list_order).layoutManager =
            LinearLayoutManager(
                context
            )
        requireView().findViewById<RecyclerView>(R.id.list_order).adapter = cartAdapter
        if (getActivity() is ShopCartActivity) {
            requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_back)
                .setOnClickListener { (getActivity() as ShopCartActivity).finish() }
        }

        cartAdapter.setOnItemLongClickListener { adapter, view, position ->
            val node = cartAdapter.data[position]
            // The adapter data can hold rows of other types, and only CartListGoodBean rows offer
            // deletion; long presses on any other row do nothing.
            if (node is CartListGoodBean) {
                val context: Context = getContext()!!;
                AlertDialog.Builder(context).setTitle("确定删除商品？")
                    .setPositiveButton(
                        "取消"
                    ) { dialog, which ->
                    }.setNegativeButton(
                        "确定删除", DialogInterface.OnClickListener { di, i ->
                            var params = AddCartParams()
                            params.setData(node)
                            presenter?.removeItem(params)
                        }).show()

            }
            // Returning false reports the long click as not consumed.
            false
        }
        cartAdapter.setOnItemChildClickListener { adapter, view, position ->
            var cartListGoodBean = cartAdapter.data[position] as CartListGoodBean
            var params = AddCartParams()
            params.setData(cartListGoodBean)
            when (view.id) {
                R.id.add -> {
                    // The quantity is sent as a string. For example, with number 3, the plus
                    // button sends "4" and the minus button sends "2".
                    params.number = (cartListGoodBean.number + 1).toString()
                    presenter?.changeNumber(params)
                }
                R.id.sub -> {
                    // The minus button does nothing at quantity 1, so an item can only be removed
                    // through the long-press dialog.
                    if (cartListGoodBean.number > 1) {
                        params.number = (cartListGoodBean.number - 1).toString()
                        presenter?.changeNumber(params)
                    }
                }
                R.id.checkbox -> {
                    val rd_checked: CheckBox = view as CheckBox
                    // The CheckBox has already toggled when its click is delivered, so isChecked
                    // is the state the user just chose.
                    params.isChecked = rd_checked.isChecked
                    presenter?.updateSelection(params)

                }
            }
        }
        requireView().findViewById<TextView>(R.id.bt_buy).setOnClickListener {
            if (checkedCount == 0) {
            } else {
                // Checkout opens only when the last loaded cart has at least one checked item;
                // otherwise the tap has no effect.
                context?.newIntentBuilder(OrderOperationActivity::class.java)?.start()
            }
        }
        if (activity is SportMainActivity) {
            var emptyView = View.inflate(context, R.layout.layout_empty_view2, null)
            emptyView.findViewById<TextView>(R.id.shop_cart).setOnClickListener {
                var sportMainActivity = activity as SportMainActivity;
                sportMainActivity.selectTab(0)
            }
            cartAdapter.setEmptyView(emptyView)
        } else {
            cartAdapter.setEmptyView(R.layout.layout_empty_view)
        }

    }

    fun getCartAdapter(): ShopCartAdapter {
        return cartAdapter
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showSuccess()
    }


    override fun onCartListLoaded(cartListData: CartListData) {
        this.showSuccess()
        // Clearing first means a response with a null or empty brandCartgoods leaves the list
        // empty instead of showing stale rows.
        cartAdapter.data.clear()

        cartAdapter.notifyDataSetChanged()

        if (!cartListData.data.brandCartgoods.isNullOrEmpty()) {
            cartAdapter.addData(cartListData.data.brandCartgoods)
        }
        this.checkedCount = cartListData.data.cartTotal.checkedGoodsCount
        // When every item is checked, the label uses the select-all text and the box is ticked.
        // Otherwise it uses the partial text. For example, 3 of 5 checked shows the partial label
        // with 3 and an unticked box. An empty cart (0 of 0) falls into the all-checked branch.
        if (cartListData.data.cartTotal.checkedGoodsCount == cartListData.data.cartTotal.goodsCount) {
            requireView().findViewById<TextView>(R.id.tv_all).text =
                "全选(" + cartListData.data.cartTotal.checkedGoodsCount + ")"
            requireView().findViewById<CheckBox>(R.id.rd_checked).isChecked = true
        } else {
            requireView().findViewById<TextView>(R.id.tv_all).text =
                "已选(" + cartListData.data.cartTotal.checkedGoodsCount + ")"
            requireView().findViewById<CheckBox>(R.id.rd_checked).isChecked = false
        }
        requireView().findViewById<TextView>(R.id.tv_price_paid).text =
            CommonUtils.formatNumber(cartListData.data.cartTotal.checkedGoodsAmount)
        // The listener is set again on each load, so it always reads the most recent cartListData.
        requireView().findViewById<CheckBox>(R.id.rd_checked).setOnClickListener {
            var params = AddCartParams()
            if (cartListData.data != null) {
                var ids = mutableListOf<Int>()
                cartListData.data.brandCartgoods?.let { it ->
                    it.forEach { cartbean ->
                        cartbean.cartList?.forEach {
                            // Only product ids with isOnSale == 1 are sent. For example, a cart
                            // with products 7 (on sale) and 9 (not on sale) sends [7] with the
                            // box's new checked state.
                            if (it.isOnSale == 1) {
                                ids.add(it.productId)
                            }

                        }
                    }
                }
                params.setDataAll(ids, requireView().findViewById<CheckBox>(R.id.rd_checked).isChecked)
                presenter?.updateSelection(params)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        var immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.bg_white)
        immersionBar.init()
        // Reloading here makes the cart reflect the server each time the user returns to this
        // screen.
        initData()
    }
}
