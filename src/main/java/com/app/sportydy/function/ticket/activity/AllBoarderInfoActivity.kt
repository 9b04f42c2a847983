/*
 * Shows a passenger list handed in under the "dataList" extra and returns the edited list to the
 * caller. Long-pressing a row opens a confirm dialog that asks the presenter to cancel that
 * passenger. The row is removed only when the presenter calls onTicketCountChanged back. The add
 * button opens EditBoarderInfoActivity with request code 1002, and its result is put at the top of
 * the list. Results for any other request code overwrite the fields of the rows whose passengerId
 * matches. Every way out of the screen goes through onBackPressed, which always reports RESULT_OK
 * with the current list.
 */
package com.app.sportydy.function.ticket.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.ticket.adapter.TravelInfoAdapter
import com.app.sportydy.function.ticket.bean.BoarderInfoData.ResultBean
import com.app.sportydy.ticket.model.TicketResultModel
import com.app.sportydy.ticket.presenter.TicketResultPresenter
import com.app.sportydy.ticket.view.TicketCountCallback
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder

class AllBoarderInfoActivity : SportBaseActivity<TicketResultModel, TicketCountCallback, TicketResultPresenter>(),
    TicketCountCallback {
    private val adapter = TravelInfoAdapter()
    override fun getLayoutId() = R.layout.activity_all_boarder_info

    override fun initData() {
        // Reads the same key that onBackPressed writes back, so the caller gets its own list
        // returned, edited.
        val list = intent.getParcelableArrayListExtra<ResultBean>("dataList")
        findViewById<RecyclerView>(R.id.recycle_info).adapter = adapter
        adapter.setList(list)
    }

    /**
     * Removing the row here rather than in the dialog means it only disappears once the presenter
     * reports the cancel.
     */
    override fun onTicketCountChanged(position: Int) {
        ToastUtils.showFormat("删除成功")
        adapter.removeAt(position)
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.add_boarder).setOnClickListener {
            newIntentBuilder(this, EditBoarderInfoActivity::class.java)
                .putArgument("type", 1).startForResult(1002)
        }

        // Confirm, cancel and back all share onBackPressed, so each one returns the current list
        // rather than discarding changes.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        adapter.setOnItemLongClickListener { adapter, view, position ->

            AlertDialog.Builder(this)
                .setTitle("确定需要删除该出行人吗？")
                .setPositiveButton("确定") { di: DialogInterface, which: Int -> presenter?.cancelTicket((this.adapter.data[position] as ResultBean).passengerId,position) }
                .setNegativeButton("取消", DeleteCancelListener)
                .show()
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
          val resultBean = data?.getParcelableExtra<ResultBean?>("resultBean")
            // 1002 adds a new passenger; any other request updates the matching existing one
            if (requestCode == 1002) {
                if (resultBean != null) {
                    adapter.addData(0,resultBean)
                }
            } else {
                if (resultBean != null) {
                    // The loop does not stop at the first match, so every row sharing the
                    // passengerId is overwritten.
                    for (item in adapter.data) {
                        if ((resultBean.passengerId == item.passengerId)) {
                            item.name = resultBean.name
                            item.birthday = resultBean.birthday
                            item.identityType = resultBean.identityType
                            item.identityNo = resultBean.identityNo
                            item.phoneNum = resultBean.phoneNum
                            item.isSelect = resultBean.isSelect
                        }
                    }
                    // This refreshes the whole list because the loop does not track which index
                    // changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Hands the current passenger list back to the caller
    override fun onBackPressed() {
        // The cast assumes the adapter keeps its data in an ArrayList, which the Parcelable list
        // extra requires.
        val data = adapter.data as ArrayList<ResultBean>
        // Reusing the launching intent sends any other extras it carried back with the list.
        val intent = this.intent
        intent.putParcelableArrayListExtra("dataList", data)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the status bar a solid colour with dark icons, and fitsSystemWindows keeps the
        // content below it.
        immersionBar?.statusBarColor(R.color.color_E6EAF2)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }
   fun getAdapter()=adapter
}
