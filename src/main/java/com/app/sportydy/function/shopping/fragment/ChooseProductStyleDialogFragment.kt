/*
 * Shows a bottom-sheet dialog where the user picks a product specification and a purchase quantity
 * for a ProductDetailBean. The dialog registers itself as a java.util.Observer of that bean, so
 * every notification from the bean runs refreshViews and redraws the price, stock, image and
 * selected-style text. Setup runs in this order: onCreate sets the theme, onCreateView inflates
 * the layout, onViewCreated calls initViews, and onStart sizes the window. initViews works out the
 * price range before its first refresh. The chosen quantity is written back into the bean's
 * data.number as a string, and the confirm button calls the registered listener before dismissing.
 */
package com.app.sportydy.function.shopping.fragment

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.custom.view.citypicker.util.ScreenUtil
import com.app.sportydy.function.shopping.adapter.ExpandedLinearLayoutManager
import com.app.sportydy.function.shopping.adapter.ProductStyleAdapter
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ifNumeric
import com.app.sportydy.utils.loadJson
import com.app.sportydy.utils.loadResizedUrl
import com.bumptech.glide.Glide
import java.util.Observable
import java.util.Observer

/**
 * The bean comes in through the constructor; the arguments Bundle only carries the animation flag.
 */
class ChooseProductStyleDialogFragment constructor(data: ProductDetailBean) : DialogFragment(),
    View.OnClickListener, Observer {

    private var rootView: View? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var confirmListener: (() -> Unit)? = null

    val productDetail: ProductDetailBean = data
    /**
     * A value of -1f means the range is not computed yet; initViews replaces both fields with the
     * first product's price.
     */
    private var minPrice = -1f
    private var maxPrice = -1f

    private val styleAdapter = ProductStyleAdapter(productDetail)

    /**
     * The current quantity, kept in step with the tv_count field and productDetail.data.number.
     */
    var count = 1


    companion object Factory {

        fun newInstance(
            enableAnim: Boolean,
            data: ProductDetailBean
        ): ChooseProductStyleDialogFragment {
            val f = ChooseProductStyleDialogFragment(data)

            // Pass in arguments.
            val args = Bundle()
            // The flag is stored under the key "cp_enable_anim".
            args.putBoolean("cp_enable_anim", enableAnim)
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a normal dialog style with the custom bottom-sheet theme.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }


    /** 刷新界面 */
    private fun refreshViews() {
        // When a product is chosen, this shows its member price for VIP users and its regular
        // price otherwise, along with its stock and a 160x160 image. When none is chosen, it shows
        // the info picture, the precomputed price range and an empty stock label.
        styleAdapter.notifyDataSetChanged()
        // Any change of selection resets the quantity field to 1; its text watcher sets count and number.
        requireView().findViewById<EditText>(R.id.tv_count).setText("1")
        requireView().findViewById<TextView>(R.id.flow_style).text =
            productDetail.data?.uiSelected2
        // A non-null productChoosed means the current selection resolves to a single product.
        if (productDetail.data.productChoosed != null) {
            if (SportPrefs.instance.isVip())
                requireView().findViewById<TextView>(R.id.tv_price_min).text =
                    productDetail.data.productChoosed?.memberPrice.toString()
            else
                requireView().findViewById<TextView>(R.id.tv_price_min).text =
                    productDetail.data.productChoosed?.price.toString()
            requireView().findViewById<TextView>(R.id.tv_stock_num).text =
                "库存${productDetail.data.productChoosed?.number}"
            // The `!!` here relies on the null check just above.
            val imgUrl = productDetail.data.productChoosed!!.url
            if (imgUrl != null) {
                val imageView = requireView().findViewById<ImageView>(R.id.image_dialog)
                imageView.loadResizedUrl(imgUrl, R.drawable.sportlive_default_image, 160, 160)
            }
        } else {
            productDetail.data?.info?.let { info ->
                val imageUrl = info.picUrl

                if (imageUrl != null) {
                    context?.let {
                        Glide.with(it)
                            .loadJson(imageUrl)
                            .into(requireView().findViewById<ImageView>(R.id.image_dialog))
                    }
                }
                requireView().findViewById<TextView>(R.id.tv_price_min).text =
                    if (minPrice == maxPrice) "$minPrice" else "$minPrice-$maxPrice"
            }
            requireView().findViewById<TextView>(R.id.tv_stock_num).text = ""
        }

    }

    /** 初始化UI */
    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recycle_styles).layoutManager =
            ExpandedLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycle_styles).adapter = styleAdapter

        // The adapter gets a mutable copy of the specification list, not the bean's list.
        productDetail.data?.specificationList?.let {
            styleAdapter.setNewInstance(
                it.toMutableList()
            )
        }
        // From here on, each bean notification reaches update, which then calls refreshViews.
        productDetail.addObserver(this)
        requireView().findViewById<TextView>(R.id.flow_style).text = productDetail.data?.uiSelected2
        val imageUrl = productDetail.data?.info?.picUrl

        if (imageUrl != null) {
            context?.let {
                Glide.with(it)
                    .loadJson(imageUrl)
                    .into(requireView().findViewById<ImageView>(R.id.image_dialog))
            }
        }
        requireView().findViewById<ImageView>(R.id.btn_close_dialog).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.bt_confirm_dialog).setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        requireView().findViewById<EditText>(R.id.tv_count).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Text that is not numeric gives null, so count and data.number keep their
                    // previous values.
                    val count = ifNumeric(it.toString())
                    if (count != null) {
                        productDetail.data?.number = count.toInt().toString()
                        this@ChooseProductStyleDialogFragment.count = count.toInt()
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {

            }
        })
        // Increments only while a product is chosen, and never past its stock number. setText then
        // fires the watcher, which writes the same value again.
        requireView().findViewById<TextView>(R.id.bt_add).setOnClickListener {
            if (productDetail.data.productChoosed != null){
                if(count < productDetail.data.productChoosed!!.number!!){
                    count = count + 1
                    productDetail.data?.number = count.toString()
                    requireView().findViewById<EditText>(R.id.tv_count).setText(count.toString())
                }

            }
        }
        // Decrements with a floor of 1, so the quantity never drops to zero.
        requireView().findViewById<TextView>(R.id.bt_reduce).setOnClickListener {
            if (count > 1) {
                count = count - 1
                productDetail.data?.number = count.toString()
                requireView().findViewById<EditText>(R.id.tv_count).setText(count.toString())
            }
        }
        val tempList = productDetail.data.productList
        // This scans the products for the lowest and highest price, using member prices for VIP
        // users. For prices 30, 20, 45: the first sets min and max to 30, then 20 lowers min, then
        // 45 raises max, giving a displayed "20.0-45.0".
        tempList?.forEach {
            val temp: Float = if (SportPrefs.instance.isVip())
                it.memberPrice
            else
                it.price
            if(minPrice == -1f){
                minPrice = temp
                maxPrice = temp
            }
            if(minPrice >= temp){
                minPrice = temp
            }
            if(maxPrice <= temp){
                maxPrice = temp
            }
        }
        // Runs after the range is computed so the no-selection branch can display it. It also
        // resets the quantity to 1.
        refreshViews()
    }

    /** 获取屏幕尺寸 */
    private fun measure() {
        // On API 19 and up, getRealMetrics gives the full display size including system bars.
        // Older versions fall back to the resource metrics.
        if (Build.VERSION.SDK_INT >= 19) {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getRealMetrics(dm)
            screenHeight = dm.heightPixels
            screenWidth = dm.widthPixels
        } else {
            val dm = this.resources.displayMetrics
            screenHeight = dm.heightPixels
            screenWidth = dm.widthPixels
        }
    }

    fun setConfirmListener(confirm: () -> Unit) {
        confirmListener = confirm
    }

    /**
     * Dismisses on the close button's id and ignores every other view.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.btn_close_dialog -> dismiss()

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_product_styles, container, false)
        return rootView
    }

    override fun onDestroy() {
        productDetail.onDestroy()
        super.onDestroy()
    }

    /** 调整页面尺寸 */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        // Returning false leaves every key event, including back, to the dialog's default
        // handling.
        dialog.setOnKeyListener { _, _, _ -> false }

        // Adjust window size and gravity
        measure()
        dialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            setGravity(Gravity.BOTTOM)
            // The window spans the full width and the screen height minus the status bar, anchored
            // to the bottom.
            setLayout(screenWidth, screenHeight - ScreenUtil.getStatusBarHeight(activity))
            // Set custom animations
            setWindowAnimations(R.style.TopBottomDialog)
        }
    }

    /**
     * initViews depends on requireView, so it can only run once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Called by the observed bean; every change triggers a full refresh, which also resets the
     * quantity to 1.
     */
    override fun update(o: Observable?, arg: Any?) {
        refreshViews()
    }

}
