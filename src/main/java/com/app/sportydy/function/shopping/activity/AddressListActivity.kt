/*
 * Lists the user's shipping addresses and lets one be picked for the cart. The list is fetched
 * through mPresenter when listeners are set up and again on every onRestart, so adds or edits made
 * in AddressEditActivity appear on return. onAddressLoaded replaces the adapter contents. Tapping
 * a row stores that item as CartInstance address and closes the screen, while onDestroy clears
 * selectedAddress.
 */
package com.app.sportydy.function.shopping.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.function.shopping.adapter.AddressListAdapter
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.mvp.model.AddressModel
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.shopping.presenter.AddressListPresenter
import com.app.sportydy.shopping.view.AddressCallback
import com.app.sportydy.utils.IntentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class AddressListActivity : SportBaseTitleActivity<AddressModel,AddressCallback,AddressListPresenter>(),AddressCallback {

    /**
     * A single adapter instance is attached to the RecyclerView in setupViews and refilled by
     * onAddressLoaded.
     */
    val adapter = AddressListAdapter()

    private fun loadAddressList(){
        mPresenter?.let {
            it.loadAddressList()
        }
    }

    /**
     * setNewInstance swaps in the response's list as a whole instead of appending to the current
     * rows.
     */
    override fun onAddressLoaded(data: AddressResponce) {
        adapter.setNewInstance(data.data)
    }

    override fun setupListeners() {
        // load list
        loadAddressList()
    }

    override fun setupViews() {
        setTitleText("收货地址")
        findViewById<RecyclerView>(R.id.list_address).also {
           it.layoutManager=  LinearLayoutManager(this@AddressListActivity)
        }.also {
            it.adapter=adapter
        }
        findViewById<TextView>(R.id.btn_add_address).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // 新建地址
                IntentUtils.newIntentBuilder(this@AddressListActivity,
                    com.app.sportydy.function.shopping.activity.AddressEditActivity::class.java).start()
            }
        })
        // The tapped item goes into CartInstance address, not selectedAddress, so picking a row
        // does not put AddressEditActivity into edit mode.
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // set selected address
                // 回退到挑选地址
                CartInstance.getInstance().address = this@AddressListActivity.adapter.getItem(position)
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionBar?.statusBarColor(R.color.transparent)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()

    }

    /**
     * Clearing selectedAddress makes a later AddressEditActivity open in add mode.
     */
    override fun onDestroy() {
        CartInstance.getInstance().selectedAddress = null
        super.onDestroy()
    }

    /**
     * Reloads on every return to the foreground, not only after an edit, so each restart triggers
     * one more presenter request.
     */
    override fun onRestart() {
        super.onRestart()
        // 增加、更新，重新加载
        loadAddressList()
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun getContentLayoutId(): Int=R.layout.activity_address_list_layout
}
