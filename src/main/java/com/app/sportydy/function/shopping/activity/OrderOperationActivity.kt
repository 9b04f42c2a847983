/*
 * Shows an order-confirmation screen for one cart. It reads a cart id from the launching intent
 * and asks the presenter for the user's addresses and an order preview, then fills the goods list
 * and price totals when the preview returns. The chosen address is shared with the address list
 * screen through the CartInstance singleton: showAddress stores it there, onResume picks up a
 * different address placed there, and onDestroy calls clear on it. Each address shown through
 * showAddress asks for a new preview, so the totals follow the address. Buying sends the address,
 * cart id and optional message to commitOrder, and on success opens the payment screen with the
 * returned order data and closes this one.
 */
package com.app.sportydy.function.shopping.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.function.shopping.adapter.ShopOperationAdapter
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.bean.OperationData
import com.app.sportydy.function.shopping.bean.OrderCommitResponce
import com.app.sportydy.function.shopping.bean.OrderParams
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.function.shopping.mvp.model.OrderModel
import com.app.sportydy.shopping.presenter.OrderOperationPresenter
import com.app.sportydy.shopping.view.OrderCallback
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder

class OrderOperationActivity : SportBaseTitleActivity<OrderModel, OrderCallback, OrderOperationPresenter>(), OrderCallback {

    /**
     * Set from the first address the presenter returns or from an address found in CartInstance on
     * resume; while it is null the buy button does nothing.
     */
    private var mSelectedAddress: AddressResponce.Data? = null

    private val mAdapter = ShopOperationAdapter()

    /**
     * Stays "0" when the launching intent carries no "cartid" extra.
     */
    private var mCartId = "0"

    val selectedAddress: AddressResponce.Data?
        get() = mSelectedAddress

    val cartId: String
        get() = mCartId

    override fun setupViews() {
        setTitleText("订单填写")

        // Both the filled-address panel and the add-address panel open the address list; a choice
        // made there comes back through CartInstance in onResume.
        findViewById<ConstraintLayout>(R.id.lly_address_edit).setOnClickListener {
            newIntentBuilder(AddressListActivity::class.java).start()
        }
        findViewById<ConstraintLayout>(R.id.lly_address_new).setOnClickListener {
            newIntentBuilder(AddressListActivity::class.java).start()
        }

        findViewById<TextView>(R.id.bt_buy).setOnClickListener {
            val data = selectedAddress ?: return@setOnClickListener
            OrderParams().run {
                addressId = data.id
                cartId = this@OrderOperationActivity.cartId
                // A blank or whitespace-only message is sent as null rather than as an empty
                // string.
                message = findViewById<EditText>(R.id.et_message).text.toString().trim().ifEmpty { null }
                presenter?.commitOrder(this)
            }
        }

    }

    override fun getLoadTarget(): Any?
        = findViewById<RelativeLayout>(R.id.base_layout)

    override fun setupListeners() {
        findViewById<RecyclerView>(R.id.list_order).adapter = mAdapter
        // The loading state lasts until onOperationLoaded calls showSuccess or onError calls
        // showError.
        showLoading2()
        val cartId = intent.getStringExtra("cartid")
        if (null != cartId) {
            this.mCartId = cartId
        }
        loadCartData()
        // Asked for before any address has arrived, so this first preview carries a null address
        // id; showAddress asks again once an address is known.
        requestOrderPreview()
    }

    private fun loadCartData() {
        presenter?.loadAddress(false)
    }

    private fun showAddress(data: AddressResponce.Data) {
        // Storing the shown address in CartInstance means onResume later finds it equal to
        // mSelectedAddress and does not show it or request a preview again.
        CartInstance.getInstance().address = data
        findViewById<ConstraintLayout>(R.id.lly_address_edit).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.lly_address_new).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_username).text = data.name
        findViewById<TextView>(R.id.tv_phone).text = data.mobile
        findViewById<TextView>(R.id.tv_address).text = data.detailedAddress
        requestOrderPreview()
    }

    /**
     * Builds the same kind of parameters as the buy button but leaves message unset when blank,
     * and passes the map from genParamMap to submitOperation, whose reply arrives in
     * onOperationLoaded.
     */
    private fun requestOrderPreview() {
        OrderParams().run {
            addressId = mSelectedAddress?.id
            mCartId?.let { cartId = it }
            if (findViewById<EditText>(R.id.et_message).text.toString().trim().isNotEmpty())
                message = findViewById<EditText>(R.id.et_message).text.toString().trim()
            val map = genParamMap()
            presenter?.submitOperation(map)
        }
    }

    //显示价格
    private fun showPrices(bean: OperationData.DataBean) {
        findViewById<TextView>(R.id.tv_price).text =
            "¥" + CommonUtils.formatNumber(bean.goodsTotalPrice.toDouble())
        findViewById<TextView>(R.id.tv_freight_price).text =
            "¥" + CommonUtils.formatNumber(bean.freightTotalPrice.toDouble())
        // The paid total is goods plus freight, shown without the ¥ sign: goods 100 and freight 12
        // put formatNumber(112.0) in tv_price_paid.
        val allPrice = bean.goodsTotalPrice + bean.freightTotalPrice
        findViewById<TextView>(R.id.tv_price_paid).text = CommonUtils.formatNumber(allPrice.toDouble())
    }

    override fun onOperationLoaded(t: OperationData) {
        showSuccess()
        // Clearing first makes a repeated preview, such as one after an address change, replace
        // the goods list instead of appending to it.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mAdapter.addData(t.data.brandCartgoods)
        showPrices(t.data)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showError()
    }

    override fun onAddressSaved(t: AddressResponce) {
        // An empty list shows the add-address panel. A null list fails this test (null == 0 is
        // false), then get(0) on it yields null, which also ends in the add-address panel.
        if (t.data?.size == 0) {
            findViewById<ConstraintLayout>(R.id.lly_address_edit).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.lly_address_new).visibility = View.VISIBLE
        } else {
            // Only the first returned address is used.
            mSelectedAddress = t.data?.get(0)
            if (mSelectedAddress == null) {
                findViewById<ConstraintLayout>(R.id.lly_address_edit).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.lly_address_new).visibility = View.VISIBLE
            } else {
                showAddress(mSelectedAddress!!)
            }
        }
    }

    override fun onOrderCommitted(t: OrderCommitResponce) {
        // Without order serial numbers nothing is launched and the screen stays open.
        val orderSns = t.data?.orderSns ?: return
        val builder = newIntentBuilder(ShopPayActivity::class.java)
        builder.getIntent().putExtra("orderSns", orderSns)
        builder.getIntent().putExtra("payMoney", t.data?.payMoney)
        builder.getIntent().putExtra("orderIds", t.data?.orderIds)
        builder.start()
        // Closing here means going back from the payment screen does not return to the submitted
        // form.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        CartInstance.getInstance().clear()
    }

    override fun onResume() {
        super.onResume()
        // Picks up an address chosen on the address list screen; the inequality check keeps an
        // unchanged address from triggering another preview request.
        val data: AddressResponce.Data? = CartInstance.getInstance().address
        if (data != null && mSelectedAddress != data) {
            this.mSelectedAddress = data
            showAddress(data)
        }
    }

    override fun getContentLayoutId(): Int
        = R.layout.activity_shop_operation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(R.color.colorAccent)?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)?.init()
    }
}
