/*
 * Collects and submits a refund request for a flight order. initData reads the order from the
 * "dataBean" extra, fills in the summary and price rows, and keeps outOrderNo. initView wires up
 * the reason dialog, the submit button and the image picker. Attaching an image runs through
 * several steps: requestPermissions, then onPermissionGranted, the picker dialog, PictureSelector,
 * onActivityResult and uploadImages, and finally imageAdapter. imageAdapter is shared state: it
 * limits how many gallery images can be picked, shows or hides the add button, and is serialized
 * into the submit map. submitRefund passes the map to the presenter, which answers through
 * onOrderResult or onError.
 */
package com.app.sportydy.function.order.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.order.model.TicketResultModel
import com.app.sportydy.order.presenter.TicketQueryPresenter
import com.app.sportydy.view.order.OrderResultView
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.upload.image.ImageUpload
import com.app.sportydy.custom.upload.image.bean.ImageBean
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.home.dialog.SelectPictureDialog
import com.app.sportydy.function.order.adapter.ImageSelectAdapter
import com.app.sportydy.function.order.bean.FlightOrderDetailsData
import com.app.sportydy.function.order.bean.FlightStatusEvent
import com.app.sportydy.function.order.dailog.SelectReasonDialog
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.app.sportydy.utils.Logger
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class ApplyRefundActivity :
    SportBaseActivity<TicketResultModel, OrderResultView, TicketQueryPresenter>(),
    OrderResultView {
    /**
     * Starts at 1 and is replaced by whatever SelectReasonDialog reports; updateReasonLayouts only
     * handles 1, 2 and 4, and the value is sent unchanged as "refundReason".
     */
    private var refundReason = 1  //退票原因
    private var outOrderNo = ""
    /**
     * Holds the ImageBeans returned by uploads, not local paths, so its size is the number of
     * uploaded attachments.
     */
    private var imageAdapter = ImageSelectAdapter()
    private var defaultQuestionText = "我要改变行程计划，我不想飞"
    private var healthQuestionText = "健康原因经医生证明不宜登记"
    private var delayQuestionText = "因航司、机场或天气、疫情等原因，造成航班延迟或取消"
    private var healthExplainText = "因健康原因退票，通常需要邮寄诊断证明原件、病例原件、身份证明等材料至航空公司审核，申请退票前请先联系卖家，问询具体病退操作程序和所需资料，最终审核结果以航司为准。"
    private var delayExplainText = "因航空公司、机场、天气或者疫情等不可抗力原因退票，需提供航空公司开具的证明。退票需由航司人工审核，如提交后需要取消请联系航空公司。"
    private var manualReviewHintText = "此类型退票申请需由人工审核，若不符合非自愿退款条件，申请将会被拒绝，需重新提交完整有效的证明材料将无法按照非自愿退款条件计算退票手续费。"
    private var defaultHintText = "退票提交申请后不可撤销；请详细填写退票原因"

    /**
     * Runs after the permission request made by the add-image button; it does not check
     * requestCode. Picture type 1 opens the camera, and any other value opens the gallery.
     */
    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        val selectPictureDialog =
            SelectPictureDialog (this)
        selectPictureDialog.listener = (object :
            SelectPictureDialog.OnPictureSelectListener {
            override fun onPictureSelected(pictureType: Int) {
                if (pictureType == 1) {
                    openCamera3()
                } else {
                    openGallery3()
                }
            }
        })
        selectPictureDialog.show()
    }

    /**
     * Request code 909 is handled in onActivityResult together with the gallery's CHOOSE_REQUEST.
     */
    private fun openCamera3() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.createEngine())
            .forResult(909)
    }

    private fun openGallery3() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(3 - imageAdapter.data.size) // 图片不能超过3张
            .imageEngine(ImageEngineFactory.createEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun initData() {
        val data = intent.getParcelableExtra<FlightOrderDetailsData.ResultBean>("dataBean")
        val tvTravelCity = findViewById<TextView>(R.id.tv_travel_city)
        tvTravelCity.text = "${data.airsname}${data.flightNo} ${data.depCity}—${data.arrCity}"

        val tvFlightTime = findViewById<TextView>(R.id.tv_flight_time)
        // The weekday is computed from depDate parsed as yyyy-MM-dd, giving text of the form
        // "<depDate> <weekday> <depTime>起飞".
        tvFlightTime.text = "${data.depDate} ${
            TimeUtils.getWeek(
                TimeUtils.stringToDate(
                    data.depDate,
                    "yyyy-MM-dd"
                ).time
            )
        } ${data.depTime}起飞"

        // Appends " ," after every name except the last, so A, B, C become "A ,B ,C"; an empty
        // passenger list leaves the text empty.
        var allName = ""
        (0 until data.passengerList.size).forEach { i ->
            allName = if (i != data.passengerList.size - 1) {
                "$allName${data.passengerList[i].name} ,"
            } else {
                "$allName${data.passengerList[i].name}"
            }
        }
        val tvAllName = findViewById<TextView>(R.id.tv_all_name)
        tvAllName.text = allName

        val tvOrderAmount = findViewById<TextView>(R.id.tv_order_amount)
        tvOrderAmount.text = "¥${data.payAmount}"

        // Per-passenger airport plus fuel tax, converted to Float; for example 50 and 30 give
        // 80.0, displayed as "80.0". A tax row is added only when the sum is above zero.
        val adultAirTax = data.airportTax.toInt().toFloat() + data.fuelTax.toFloat()
        val chdAirTax = data.chdAirportTax.toInt().toFloat() + data.chdFuelTax.toFloat()
        // Orders with both adults and children get separately labelled adult and child rows.
        // Adult-only orders get generic labels with adult prices. Any other case, including zero
        // adults and zero children, uses child prices under generic labels.
        when {
            data.adultNum > 0 && data.chdNum > 0 -> {
                addPriceRow("成人机票价", "${data.price}", "${data.adultNum}")
                if (adultAirTax > 0)
                    addPriceRow("成人机建燃油费", "$adultAirTax", "${data.adultNum}")
                addPriceRow("儿童机票价", "${data.chdPrice}", "${data.chdNum}")
                if (chdAirTax > 0)
                    addPriceRow("儿童机建燃油费", "$chdAirTax", "${data.chdNum}")
            }
            data.adultNum > 0 -> {
                addPriceRow("机票价", "${data.price}", "${data.adultNum}")
                if (adultAirTax > 0)
                    addPriceRow("机建燃油费", "$adultAirTax", "${data.adultNum}")
            }
            else -> {
                addPriceRow("机票价", "${data.chdPrice}", "${data.chdNum}")
                if (chdAirTax > 0)
                    addPriceRow("机建燃油费", "$chdAirTax", "${data.chdNum}")
            }
        }
        // Kept for submitRefund, which sends it as the order key.
        outOrderNo = data.outOrderNo
    }

    override fun initView() {
        //选择原因
        findViewById<RelativeLayout>(R.id.select_reason_layout).setOnClickListener {
            val selectReasonDialog = SelectReasonDialog(this)
            // Preselects the current reason so the dialog opens on the previous choice.
            selectReasonDialog.selectedReason = refundReason
            selectReasonDialog.listener = (object : SelectReasonDialog.OnReasonSelectedListener {
                override fun onReasonSelected(reason: Int) {
                    refundReason = reason
                    // Re-lays out the question, explanation and image sections for the new reason.
                    updateReasonLayouts()
                }
            })
            selectReasonDialog.show()
        }
        //确认退票
        findViewById<TextView>(R.id.tv_sure_refund).setOnClickListener {
            submitRefund()
        }
        //添加图片
        findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            // Request code 10000; the grant is handled in onPermissionGranted, which opens the
            // picture-source dialog.
            requestPermissions(
                10000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // 展示图片
        val imageRecycle = findViewById<RecyclerView>(R.id.image_recycle)
        imageRecycle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imageRecycle.adapter = imageAdapter
        imageAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                pos: Int,
            ) {
                // Removing one image always leaves fewer than 3, so the add button can be shown
                // again.
                if (view.id == R.id.iv_suffix_remove) {
                    imageAdapter.removeAt(pos)
                    findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                }
            }
        })
    }

    private fun updateReasonLayouts() {
    // Price info is made visible on every reason change. Reason 1 hides the explanation and image
    // sections. Reasons 2 and 4 show reason-specific explanation text, the image section and the
    // manual-review hint.
    findViewById<LinearLayout>(R.id.price_info_layout).visibility = View.VISIBLE
        when (refundReason) {
            1 -> {
                findViewById<LinearLayout>(R.id.reason_explain_layout).visibility = View.GONE
                findViewById<TextView>(R.id.tv_refund_question).text = defaultQuestionText

                findViewById<LinearLayout>(R.id.refund_explain_layout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_explain_content).hint = defaultHintText

                findViewById<RelativeLayout>(R.id.image_layout).visibility = View.GONE
            }
            2 -> {
                findViewById<LinearLayout>(R.id.reason_explain_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_refund_question).text = healthQuestionText
                findViewById<TextView>(R.id.tv_reason_explain).text = healthExplainText

                findViewById<LinearLayout>(R.id.refund_explain_layout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_explain_content).hint = manualReviewHintText

                findViewById<RelativeLayout>(R.id.image_layout).visibility = View.VISIBLE
            }
            4 -> {
                findViewById<LinearLayout>(R.id.reason_explain_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_refund_question).text = delayQuestionText
                findViewById<TextView>(R.id.tv_reason_explain).text = delayExplainText

                findViewById<LinearLayout>(R.id.refund_explain_layout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.image_layout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_explain_content).hint = manualReviewHintText
            }
        }
    }

    private fun submitRefund() {
        val content = findViewById<EditText>(R.id.et_explain_content).text.toString()

        // Whitespace-only text counts as empty: a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showFormat("请填写退款原因！")
            return
        }

        val refundMap = HashMap<String, Any>()
        refundMap["outOrderNo"] = outOrderNo
        refundMap["refundReason"] = refundReason
        // refundAccessory is included only when at least one image was uploaded; it is the
        // fastjson array of the adapter's ImageBeans.
        if (imageAdapter.data.size > 0) {
            refundMap["refundAccessory"] = JSON.toJSONString(imageAdapter.data)
        }
        // The explanation is sent trimmed, the same trimmed text that passed the empty check
        // above.
        refundMap["refundMsg"] =
            findViewById<EditText>(R.id.et_explain_content).text.toString().trim()

        // The presenter sends the map and reports back through onOrderResult on success or onError
        // on failure.
        presenter?.queryTickets(refundMap)

    }

    /**
     * Inflates a row without a parent and appends it to price_details_layout, so rows appear in
     * call order; a price of 800 with count 2 shows "¥800x2".
     */
    private fun addPriceRow(title: String, price: String, count: String) {
        val view = View.inflate(
            baseContext, R.layout.item_price_details_no_reduction,
            null
        )
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_price).text = "¥${price}x${count}"
        findViewById<LinearLayout>(R.id.price_details_layout).addView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null-safe chain that sets a white status bar with dark icons and fits the layout to the
        // system windows.
        immersionBar?.statusBarColor(R.color.color_FFFFFF)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or gallery result returns here, so nothing is uploaded.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST, 909 -> {
                // Camera and gallery results are read the same way: the real path of each picked
                // item is collected and the whole batch is uploaded in one call.
                val selectList = PictureSelector.obtainMultipleResult(data)
                val fileList: MutableList<String> = ArrayList()
                for (localMedia in selectList) {
                    fileList.add(localMedia.realPath)
                }
                uploadImages(fileList)
            }
        }
    }

    private fun uploadImages(paths: List<String>) {
        // Upload results are appended to the adapter. On failure the message is shown as a toast
        // and the adapter is left unchanged.
        ImageUpload.uploadImages(paths, object : ImageUpload.UpdateCallback {
            override fun onData(data: List<ImageBean>?) {
                Logger.json(JSON.toJSONString(data))
                imageAdapter.addData(data!!)
                // The add button is hidden only when exactly 3 images are held, and shown for any
                // other count.
                if (imageAdapter.data.size == 3) {
                    findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                }
            }

            override fun onError(msg: String) {
                ToastUtils.showFormat(msg)
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_flight_refund

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onOrderResult(t: ResultData) {
        ToastUtils.showFormat("退票申请提交成功")
        // Posts FlightStatusEvent(3) on the default EventBus for any subscribers, then closes the
        // screen.
        EventBus.getDefault().post(FlightStatusEvent(3))
        finish()
    }

    override fun onError(error: String) {
        // Shows the presenter's error; the screen stays open, so the user can submit again.
        ToastUtils.showFormat(error)
    }
}
