/*
 * Shows one after-sales refund record passed in the launching intent, and lets the user cancel it
 * or add a reason with up to three images. Tapping the add icon requests permissions, then
 * onPermissionGranted offers camera or gallery; picked files come back through onActivityResult,
 * are uploaded by uploadSelectedImages, and the resulting ImageBeans are stored in imageAdapter.
 * imageAdapter is the shared state: its size caps further picks, decides whether the add icon
 * shows and supplies picUrls on submit. Both actions go through the presenter, and replies return
 * through onShopResult or onError.
 */
package com.app.sportydy.function.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.utils.Logger
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.custom.upload.image.ImageUpload
import com.app.sportydy.custom.upload.image.bean.ImageBean
import com.app.sportydy.function.home.dialog.SelectPictureDialog
import com.app.sportydy.function.order.adapter.ImageSelectAdapter
import com.app.sportydy.function.order.adapter.ItemInShopOrderDetailAdapter
import com.app.sportydy.function.shopping.bean.OrderGood
import com.app.sportydy.function.order.bean.OrderStatusEvent
import com.app.sportydy.function.shopping.bean.RefundData
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.order.model.ShopOrderActionModel
import com.app.sportydy.order.presenter.OrderPaymentPresenter
import com.app.sportydy.view.order.ShopSimpleResultView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 售后详情
 */
class ShopRefundDetailActivity : SportBaseActivity<ShopOrderActionModel, ShopSimpleResultView, OrderPaymentPresenter>(),
    ShopSimpleResultView {
    /**
     * Filled once in initData from the "goodData" parcelable list.
     */
    private val goodAdapter = ItemInShopOrderDetailAdapter()
    /**
     * Holds only images whose upload already succeeded, so its size is the count checked against
     * the limit of three.
     */
    private val imageAdapter = ImageSelectAdapter()

    /**
     * Returns early with a toast if the trimmed reason is blank, so no request is sent without
     * text.
     */
    private fun submitRefund(refundId : Int){
        val map = HashMap<String, Any>()
        if(findViewById<EditText>(R.id.et_explain_content).text.toString().trim().isEmpty()){
            ToastUtils.showFormat("请输入退款理由")
            return
        }
        map["refundId"] = refundId
        map["refundReason"] = findViewById<EditText>(R.id.et_explain_content).text.toString().trim()
        // picUrls is left out of the map entirely when no image was uploaded; otherwise it lists
        // each ImageBean's uri in display order.
        if(imageAdapter.data.size > 0){
            val list = arrayListOf<Any?>()
            for(item in imageAdapter.data){
                list.add(item.uri)
            }
            map["picUrls"] = list
        }
        getPresenter()?.addRefundMessage(map)
    }

    /**
     * Request code 909 is handled in onActivityResult exactly like the gallery code 188.
     */
    private fun openCamera4() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.createEngine())
            .forResult(909)
    }

    /**
     * The pick limit shrinks as images are added; with one image already uploaded, maxSelectNum is
     * 3 - 1 = 2.
     */
    private fun openGallery4() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(3 - imageAdapter.data.size)
            .imageEngine(ImageEngineFactory.createEngine())
            .forResult(188)
    }

    /**
     * Uploads the local file paths in one call and shows the loading view until either callback
     * hides it.
     */
    private fun uploadSelectedImages(list: List<String>) {
        showLoading()
        ImageUpload.uploadImages(list,object : ImageUpload.UpdateCallback {
            override fun onData(data: List<ImageBean>?) {
                Logger.debug(JSON.toJSONString(data))
                imageAdapter.addData(data!!)
                // The add icon is hidden once the list reaches three images and shown again for
                // any other count.
                if(imageAdapter.data.size == 3){
                    findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                }
                hideLoading()
            }

            override fun onError(msg: String) {
                ToastUtils.showFormat(msg)
                hideLoading()
            }
        })
    }

    override fun onPermissionGranted(activity: Activity, imageType: Int) {
        super.onPermissionGranted(activity, imageType)
        val dialog = SelectPictureDialog(this@ShopRefundDetailActivity)
        dialog.listener = (object : SelectPictureDialog.OnPictureSelectListener {
            override fun onPictureSelected(pictureType: Int) {
                // Type 1 opens the camera; every other value opens the gallery.
                if (pictureType == 1) {
                    openCamera4()
                } else {
                    openGallery4()
                }
            }

        })
        dialog.show()
    }

    override fun initData() {
        var refundData = intent.getSerializableExtra("refundData") as RefundData
        val goodData = intent.getParcelableArrayListExtra<OrderGood>("goodData")
        val orderId = intent.getStringExtra("orderId")
        goodAdapter.setNewInstance(goodData)

        findViewById<TextView>(R.id.tv_refund_number).text = refundData.refundSn
        findViewById<TextView>(R.id.tv_apply_time).text = refundData.addTime
        findViewById<TextView>(R.id.tv_refund_status).text = refundData.addTime
        // Maps the numeric status to a label: 0 under review, 1 approved, 2 rejected, and any
        // other value an empty string.
        val status = when(refundData.status){
                0->{
                    "审核中"
                }
                1->{
                    "审核通过"
                }
                2->{
                    "审核拒绝"
                }
                else->{""}
            }

        // The bottom action bar is hidden only for an approved refund; pending, rejected and
        // unknown states keep cancel and add available.
        findViewById<LinearLayout>(R.id.bottom_layout).visibility =
            (if(refundData.status == 1) View.GONE else View.VISIBLE)


        findViewById<TextView>(R.id.tv_refund_status).text = status
        findViewById<TextView>(R.id.tv_good_status).text = status
        findViewById<TextView>(R.id.tv_refund_amount).text = "¥"+refundData.refundApplyAmount.toString()

        findViewById<TextView>(R.id.tv_order_number).text = orderId
        // Cancelling sends only the refund id to undoRefund; the outcome arrives in onShopResult
        // or onError.
        findViewById<TextView>(R.id.tv_operation_cancel).setOnClickListener {
            var map = HashMap<String, Any>()
            map["refundId"] = refundData.id
            getPresenter()?.undoRefund(map)
        }

        findViewById<TextView>(R.id.tv_operation_add).setOnClickListener {
            submitRefund(refundData.id)
        }

    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The picture dialog opens from onPermissionGranted, not here; this only starts the
        // request with code 10000.
        findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            requestPermissions(
                10000,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
        // Uploaded images are shown as a horizontal strip.
        findViewById<RecyclerView>(R.id.image_recycle).layoutManager =
            LinearLayoutManager(this@ShopRefundDetailActivity, RecyclerView.HORIZONTAL, false);
        findViewById<RecyclerView>(R.id.image_recycle).adapter = imageAdapter

        // Removing any image drops the count below three, so the add icon is always made visible
        // again.
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.iv_suffix_remove){
                imageAdapter.removeAt(position)
                findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            }
        }

        findViewById<RecyclerView>(R.id.good_list).adapter = goodAdapter
    }

    /**
     * Cancelled or failed picks are ignored before the request code is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != RESULT_OK){
            return
        }
        when (requestCode) {
            // Camera and gallery results are treated the same: each picked item's realPath is
            // collected and the whole list is uploaded at once.
            188,909 -> {
                val mList = PictureSelector.obtainMultipleResult(data)
                val list = arrayListOf<String>()
                for(item in mList){
                    list.add(item.realPath)
                }
                uploadSelectedImages(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getImmersionBar()?.statusBarColor(R.color.colorF6F6F6)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
    }

    /**
     * Any successful presenter result shows the same toast, posts an OrderStatusEvent on the
     * default EventBus and closes the screen.
     */
    override fun onShopResult(result: SimpleResponce) {
        ToastUtils.showFormat("添加成功")
        EventBus.getDefault().post(OrderStatusEvent())
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_refund_detail
    }

    /**
     * Returns null, so the base class gets no load target from this screen.
     */
    override fun getLoadTarget(): Any? {
        return null
    }
}
