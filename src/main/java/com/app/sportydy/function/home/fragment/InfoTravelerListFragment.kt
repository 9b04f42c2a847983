/*
 * Shows the saved traveler list, deletes a traveler after a long press and a confirmation, and
 * adds one through the boarder editor. Loading goes from loadData to BoarderPresenter and back
 * through onBoarderInfo or onError, and both of these end the loading state. A confirmed deletion
 * calls removeBoarder with the passenger id and the row position, and onBoarderStatus then removes
 * that row locally instead of reloading. A TravelEvent on EventBus reloads the list, which depends
 * on the registration made in initView and undone in onDestroy.
 */
package com.app.sportydy.function.home.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.home.adapter.TravelerItemAdapter
import com.app.sportydy.function.home.bean.TravelEvent
import com.app.sportydy.function.ticket.activity.EditBoarderInfoActivity
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.model.api.BoarderApi
import com.app.sportydy.presenter.BoarderPresenter
import com.app.sportydy.view.home.BoarderInfoView
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InfoTravelerListFragment : SportBaseFragment<BoarderApi, BoarderInfoView, BoarderPresenter>(), BoarderInfoView {

    private val adapter = TravelerItemAdapter()

    override fun getLayoutId() = 2131493008

    override fun getLoadTarget(): Any? = view?.findViewById<RelativeLayout>(R.id.base_layout)

    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.list_travel).apply {
            adapter = this@InfoTravelerListFragment.adapter
            this@InfoTravelerListFragment.adapter.setEmptyView(2131493121)
        }

        requireView().findViewById<RelativeLayout>(R.id.add_layout).setOnClickListener(AddTravelerClickListener)

        // The lambda's adapter and view parameters are not used; when the user confirms, the
        // passenger is read from the fragment's adapter at the position captured by the long
        // press.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            //长按删除
            AlertDialog.Builder(context!!)
                .setTitle("确定需要删除该出行人吗？")
                .setPositiveButton("确定",
                    DialogInterface.OnClickListener { dialog, which ->
                        presenter?.removeBoarder(this@InfoTravelerListFragment.adapter.data[position].passengerId,position)
                    })
                .setNegativeButton("取消", NoOpDialogClickListener)
                .show()
            // Returning true reports the long press as handled.
            return@setOnItemLongClickListener true
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun loadData() {
        showLoading3()
        presenter?.loadBoarderInfo()
    }

    /**
     * Either data or its result may be null, and that value goes to the adapter unchanged.
     */
    override fun onBoarderInfo(data: BoarderInfoData?) {
        showSuccess()
        adapter.setNewInstance(data?.result)
    }

    /**
     * The position comes back from the presenter after the long-press handler passed it to
     * removeBoarder.
     */
    override fun onBoarderStatus(position: Int) {
        adapter.removeAt(position)
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        showSuccess()
    }

    /**
     * Starts the editor with type 1 through startForResult and request code 1002; within this
     * class, the list refreshes only on TravelEvent.
     */
    private object AddTravelerClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            view.context.apply {
                newIntentBuilder(EditBoarderInfoActivity::class.java).apply {
                    putArgument("type", 1)
                    startForResult(1002)
                }
            }
        }
    }

    /**
     * The cancel button needs no work of its own, because AlertDialog dismisses itself after a
     * button click.
     */
    private object NoOpDialogClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            //没事做
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: TravelEvent) {
        presenter?.loadBoarderInfo()
    }
}
