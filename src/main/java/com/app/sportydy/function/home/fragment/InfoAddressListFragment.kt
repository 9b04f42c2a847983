/*
 * Shows the user's saved addresses in a list and keeps that list current. loadData puts up a
 * loading state and asks AddressListPresenter for the list, and the answer arrives in
 * onAddressLoaded or onError, both of which end the loading state. An AddressEvent on EventBus
 * triggers a quiet reload, which works only between the registration in initView and the
 * unregistration in onDestroy. The add row clears the cart's selected address before it opens the
 * address editor.
 */
package com.app.sportydy.function.home.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.home.adapter.AddressItemAdapter
import com.app.sportydy.function.home.bean.AddressEvent
import com.app.sportydy.function.shopping.activity.AddressEditActivity
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.mvp.model.AddressModel
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.shopping.presenter.AddressListPresenter
import com.app.sportydy.shopping.view.AddressCallback
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InfoAddressListFragment : SportBaseFragment<AddressModel, AddressCallback, AddressListPresenter>(), AddressCallback {

    private val adapter = AddressItemAdapter()

    override fun getLayoutId() = 2131493007

    override fun getLoadTarget(): Any? = view?.findViewById<RelativeLayout>(R.id.base_layout)

    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.list_address).apply {
            adapter = this@InfoAddressListFragment.adapter
            // The empty view is set on the same adapter the RecyclerView uses, so it appears
            // whenever the loaded list has no items.
            this@InfoAddressListFragment.adapter.setEmptyView(2131493121)
        }

        requireView().findViewById<RelativeLayout>(R.id.add_layout).setOnClickListener(AddAddressClickListener)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun loadData() {
        showLoading3()
        presenter?.loadAddressList()
    }

    override fun onAddressLoaded(response: AddressResponce) {
        showSuccess()
        adapter.setNewInstance(response.data)
    }

    /**
     * The loading state still ends on failure, so the list keeps whatever rows it already had.
     */
    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showSuccess()
    }

    /**
     * This listener holds no state, so one object serves every click, and it takes its Context
     * from the clicked view.
     */
    private object AddAddressClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            CartInstance.getInstance().selectedAddress = null
            view.context.newIntentBuilder(AddressEditActivity::class.java)
                .start()
        }
    }

    /**
     * Reloads without showing the loading state; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: AddressEvent) {
        presenter?.loadAddressList()
    }
}
