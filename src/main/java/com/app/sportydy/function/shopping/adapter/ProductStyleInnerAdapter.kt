/*
 * Shows one specification group's values as check boxes, and each value's canChoose and choosed
 * flags set the box's enabled state, check state and background. When the user checks a box, the
 * value's choosed flag is updated, the group's other values are unchecked in the data, and the
 * SpecificationSelector built in bindDetail is told to notifyChanged.
 */
package com.app.sportydy.function.shopping.adapter

import android.widget.CheckBox
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.ProductDetailResponce
import com.app.sportydy.function.shopping.mvp.model.SpecificationSelector
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc   :  规格选择
 */
class ProductStyleInnerAdapter   :
    BaseQuickAdapter<ProductDetailResponce.DetailData.Specification.Value, BaseViewHolder>(R.layout.product_style_adapter_item_layout) {


    /**
     * Stays null when bindDetail gets no data, and notifyChanged is then skipped.
     */
    private var model: SpecificationSelector? = null



    fun setName(name: String) {
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ProductDetailResponce.DetailData.Specification.Value
    ) {
        helper.getView<CheckBox>(R.id.text)?.isEnabled = item.canChoose
        helper.getView<CheckBox>(R.id.text)?.text = item.value
        // The old listener is removed first, so restoring a recycled box's checked state does not
        // fire it and write into the wrong item.
        helper.getView<CheckBox>(R.id.text)?.setOnCheckedChangeListener(null)
        if (helper.getView<CheckBox>(R.id.text)?.isChecked != item.choosed) {
            helper.getView<CheckBox>(R.id.text)?.isChecked = item.choosed
        }
        if (item.canChoose){
            helper.getView<CheckBox>(R.id.text)?.background = context.resources.getDrawable(R.drawable.shape_cord40_solid_white_border_cccccc_red)
        }else{
            helper.getView<CheckBox>(R.id.text)?.background = context.resources.getDrawable(R.drawable.bg_solid_stroke_40_size)
        }
        helper.getView<CheckBox>(R.id.text)
            ?.setOnCheckedChangeListener { _, checked ->
                item.choosed = checked
                if (checked) {
                    data.forEach {
                        if (it.id != item.id) {
                            it.choosed = false
                        }
                    }
                }

                model?.notifyChanged()

            }

    }

    fun bindDetail(bean: ProductDetailBean?) {
         // Each call builds a new selector from the bean's data and refreshes its selection state
         // at once.
         model = bean?.data?.let { SpecificationSelector(it) }
         model?.updateSpecificationSelection()
    }

}
