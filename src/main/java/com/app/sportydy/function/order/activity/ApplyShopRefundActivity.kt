/*
 * Lets the user request a refund for a shop order. The order id, amount and goods list come from
 * the launching intent, and the user adds a reason and images. Tapping the add button requests
 * storage and camera permissions. Once they are granted, a dialog offers camera or gallery, and
 * the picker result comes back in onActivityResult. The chosen local paths go to ImageUpload, and
 * the returned beans are appended to imageAdapter. Its size decides whether the add button shows
 * and how many gallery picks are allowed. Submitting passes an OrderParam to the presenter's
 * cancelOrder, and success arrives in onShopSimple.
 */
package com.app.sportydy.function.order.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.upload.image.ImageUpload
import com.app.sportydy.custom.upload.image.bean.ImageBean
import com.app.sportydy.function.home.dialog.SelectPictureDialog
import com.app.sportydy.function.order.adapter.ImageSelectAdapter
import com.app.sportydy.function.order.adapter.ItemInShopOrderDetailAdapter
import com.app.sportydy.function.order.bean.OrderStatusEvent
import com.app.sportydy.function.shopping.bean.OrderGood
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.OrderSimpleModel
import com.app.sportydy.order.presenter.OrderCancelPresenter
import com.app.sportydy.view.order.ShopSimpleView
import com.app.sportydy.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import com.app.sportydy.utils.Logger

import org.greenrobot.eventbus.EventBus

class ApplyShopRefundActivity :
    SportBaseActivity<OrderSimpleModel, ShopSimpleView, OrderCancelPresenter>(), ShopSimpleView {
    private var goodsAdapter = ItemInShopOrderDetailAdapter()
    override fun getLayoutId(): Int = R.layout.activity_apply_refund_for_shop

    override fun onError(e: String) {
        ToastUtils.showFormat(e)
    }

    private var imageAdapter = ImageSelectAdapter()

    /**
     * Success callback for the submit: posts an OrderStatusEvent to EventBus subscribers, then
     * closes the screen.
     */
    override fun onShopSimple(t: SimpleResponce) {
        ToastUtils.showFormat("申请已提交")
        EventBus.getDefault().post(OrderStatusEvent())
        finish()
    }

    /**
     * Runs once the permissions requested from the add button are granted, so the picker only
     * opens with camera and storage access.
     */
    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        val selectPictureDialog = SelectPictureDialog(this@ApplyShopRefundActivity)
        selectPictureDialog.listener = (object : SelectPictureDialog.OnPictureSelectListener {
            override fun onPictureSelected(code: Int) {
                // 1 means the camera was chosen, anything else the gallery
                if (code == 1) {
                    onCameraOption()
                } else {
                    onGalleryOption()
                }
            }
        })
        selectPictureDialog.show()
    }

    private var orderId: String = ""
    private var orderAmount: String = ""
    override fun initData() {
        var dataList: ArrayList<OrderGood>? =
            intent.getParcelableArrayListExtra("goodData")
        // The launching intent must carry orderId and orderAmount, because assigning a missing
        // extra to these non-null String fields throws.
        orderId = intent.getStringExtra("orderId")
        orderAmount = intent.getStringExtra("orderAmount")
        goodsAdapter.setNewInstance(dataList)
        // The amount is shown as given, with a yuan sign in front, e.g. "99.00" becomes "¥99.00".
        findViewById<TextView>(R.id.tv_order_amount).text = "¥$orderAmount"
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_sure_refund).setOnClickListener { onSubmitClick() }
        findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            // Request code 10000 goes to the base class permission handling, which leads to
            // onPermissionGranted above.
            requestPermissions(
                10000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        findViewById<RecyclerView>(R.id.image_recycle).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.image_recycle).adapter = imageAdapter
        // Removing any image drops the count below three, so the add button is shown again.
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_suffix_remove) {
                imageAdapter.removeAt(position)
                findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            }
        }
        findViewById<RecyclerView>(R.id.good_list).adapter = goodsAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getImmersionBar()?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    private fun onCameraOption() {
        PictureSelector.create(this@ApplyShopRefundActivity)
            .openCamera(PictureMimeType.ofImage()).imageEngine(
                ImageEngineFactory
                    .createEngine()
            )
            .forResult(
                909
            )
    }

    private fun onGalleryOption() {
        PictureSelector.create(this@ApplyShopRefundActivity)
            .openGallery(PictureMimeType.ofImage()).maxSelectNum(3 - imageAdapter.data.size)
            .imageEngine(
                ImageEngineFactory
                    .createEngine()
            )
            .forResult(188)
    }

    private fun onSubmitClick() {
        // A reason is required, and trim makes a whitespace-only reason count as empty.
        if (findViewById<EditText>(R.id.et_explain_content).text.toString().trim().isEmpty()) {
            ToastUtils.showFormat("请输入退款理由")
            return
        }
        val orderParam = OrderParam(orderId)
        orderParam.refundReason = findViewById<EditText>(R.id.et_explain_content).text.toString().trim()
        // picUrls is only set when at least one image was uploaded; otherwise OrderParam keeps its
        // own default.
        if (imageAdapter.data.size > 0) {
            val list: MutableList<String> = ArrayList()
            for (i in imageAdapter.data) {
                list.add(i.uri)
            }
            orderParam.picUrls = list
        }
        // The refund is sent through cancelOrder. The result arrives in onShopSimple or onError,
        // and nothing is sent if the presenter is null.
        getPresenter()?.cancelOrder(orderParam)
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here, so nothing is uploaded.
        if (resultCode != Activity.RESULT_OK)
            return
        // 909: camera capture, 188: gallery selection
        when (requestCode) {
            // Camera (909) and gallery (188) results are handled the same way: the realPath of
            // each picked item is collected and uploaded.
            909, 188 -> {
                val list: MutableList<LocalMedia> =
                    PictureSelector.obtainMultipleResult(data)
                val stringList: MutableList<String> = ArrayList()
                for (i in list) {
                    stringList.add(i.realPath)
                }
                uploadImages(stringList)
            }
        }
    }

    private fun uploadImages(paths: MutableList<String>) {
        // The loading indicator stays up for the whole upload and is hidden in both the success
        // and the error callback.
        showLoading()
        ImageUpload.uploadImages(paths, object : ImageUpload.UpdateCallback {
            override fun onData(imageBeanList: MutableList<ImageBean>?) {
                Logger.debug(JSON.toJSONString(imageBeanList))
                // onData must deliver a non-null list, since the !! throws otherwise. The new
                // beans are appended after the images already held.
                imageAdapter.addData(imageBeanList!!)
                // The add button hides at exactly three images, e.g. 2 held plus 1 uploaded, and
                // shows for any other count.
                if (imageAdapter.data.size == 3) {
                    findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                }
                hideLoading()
            }

            override fun onError(error: String?) {
                ToastUtils.showFormat(error)
                hideLoading()
            }
        })
    }
}
