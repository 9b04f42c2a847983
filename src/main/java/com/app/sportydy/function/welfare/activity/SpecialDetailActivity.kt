/*
 * Shows one welfare special. initData reads the "id" extra, shows a loading state and asks the
 * presenter for the details. onWelfareDetailLoaded then fills a header view and flattens the
 * detail blocks and goods into one typed list for the adapter, and onError reports failure.
 * initView sets up a top bar that fades in as the list scrolls, and it opens a product page when a
 * goods row is tapped.
 */
package com.app.sportydy.function.welfare.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.welfare.adapter.SpecialItemAdapter
import com.app.sportydy.function.welfare.bean.SpecialItemBean
import com.app.sportydy.function.welfare.bean.WelfareDetailData
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.startProductActivity
import com.app.sportydy.welfare.model.WelfareDetailModel
import com.app.sportydy.welfare.presenter.WelfareDetailPresenter
import com.app.sportydy.module.welfare.mvp.view.WelfareDetailCallback
import com.gyf.immersionbar.ImmersionBar

class SpecialDetailActivity :
    SportBaseActivity<WelfareDetailModel, WelfareDetailCallback, WelfareDetailPresenter>(),
    WelfareDetailCallback {
    /**
     * Shared by three places: initData attaches it to the list, onWelfareDetailLoaded fills it,
     * and the click listener in initView reads its rows.
     */
    val adapter = SpecialItemAdapter()
    override fun initData() {
        showLoading2()
        // A missing extra falls back to 0, and that value is still sent to the presenter.
        val id = intent.getIntExtra("id", 0)
        presenter?.loadWelfareDetail(id)
        val recyclerView = findViewById<RecyclerView>(R.id.welfare_recycler)
        recyclerView.adapter = adapter
    }

    override fun getLoadTarget(): Any = findViewById<RelativeLayout>(R.id.base_layout)
    override fun onWelfareDetailLoaded(t: WelfareDetailData) {
        showSuccess()
        // A new header is inflated and added each time this callback runs. Both the header title
        // and the top bar title show data.title.
        val headView = View.inflate(baseContext, R.layout.layout_special_head, null)
        adapter.addHeaderView(headView)
        val ivPic = headView.findViewById<ImageView>(R.id.head_image)
        val tvTitle = headView.findViewById<TextView>(R.id.tv_content_title)
        val tvTime = headView.findViewById<TextView>(R.id.tv_time)
        val data = t.data
        // Requests the picture at full screen width and 177 dp high.
        ivPic.loadResizedUrl(
            data.picUrl,
            R.drawable.icon_default_bg,
            CommonUtils.getScreenWidth(),
            CommonUtils.dpToPx(177F)
        )
        tvTitle.text = data.title
        val tvTopTitle = findViewById<TextView>(R.id.tv_title)
        tvTopTitle.text = data.title
        tvTime.text = data.addTime
        // Detail blocks come first, in their given order, followed by goods. For example, a TEXT
        // block, an IMG block and two goods give types 1, 2, 3, 3.
        val dataList = ArrayList<SpecialItemBean>()
        if (data.androidDetail != null && data.androidDetail.size != 0) {
            for (item in data.androidDetail) {
                // "IMG" entries are shown as pictures (2), everything else as text (1)
                val itemBean = SpecialItemBean(
                    if ("IMG" == item.type) 2 else 1
                )
                itemBean.contentBean = item
                dataList.add(itemBean)
            }
        }
        if (data.goodsList != null && data.goodsList.size != 0) {
            for (item in data.goodsList) {
                // Null goods entries are skipped rather than given a row.
                if (item != null) {
                    val itemBean = SpecialItemBean(3)
                    itemBean.goodBean = item
                    dataList.add(itemBean)
                }
            }
        }
        // setNewInstance replaces the earlier list rather than appending to it.
        adapter.setNewInstance(dataList)

    }

    override fun initView() {
        val titleLayout = findViewById<RelativeLayout>(R.id.title_layout)
        // The cast requires the title bar's parent to be a LinearLayout. The top margin, equal to
        // the status bar height, keeps the bar below the transparent status bar set up in
        // onCreate.
        val layoutParams = titleLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        titleLayout.layoutParams = layoutParams
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Adds up dy from every scroll event, giving the offset from where scrolling began. It
        // lives outside the listener so the total carries over between calls.
        var distance = 0
        val recyclerView = findViewById<RecyclerView>(R.id.welfare_recycler)
        // Fade the top bar in while the list scrolls through its height
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topLayout = findViewById<LinearLayout>(R.id.top_layout)
                val layoutHeight = topLayout.height
                distance += dy
                if (distance <= layoutHeight) {
                    // For example, with a 200 px top layout and a distance of 50, alpha = 50 / 200
                    // * 255 = 63, so the background and title are about a quarter opaque. Once the
                    // distance passes the height, the shadow drawable and a fully opaque title
                    // take over.
                    val alpha = (distance.toFloat() / layoutHeight * 255).toInt()
                    val topLayout = findViewById<LinearLayout>(R.id.top_layout)
                    topLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    val tvTitle = findViewById<TextView>(R.id.tv_title)
                    tvTitle.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33))
                } else {
                    val topLayout = findViewById<LinearLayout>(R.id.top_layout)
                    topLayout.setBackgroundResource(R.drawable.shape_ffffff_top_shadow)
                    val tvTitle = findViewById<TextView>(R.id.tv_title)
                    tvTitle.setTextColor(Color.argb(255, 0x33, 0x33, 0x33))
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as SpecialItemBean
            if (data.fieldType == 3) {
                startProductActivity(this@SpecialDetailActivity, data.goodBean.detailType, data.goodBean.id.toString())
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pecial_detail


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent with dark icons, which is why initView pushes the
        // title bar down by the status bar height.
        immersionBar?.apply {
            transparentStatusBar()
            statusBarDarkFont(true)
        }?.init()
    }

    override fun onError(error: String) {
        // Shows the message and switches the load target to its error state. No retry is started
        // here.
        ToastUtils.showFormat(error)
        showError()
    }

}
