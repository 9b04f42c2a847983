/*
 * Recomputes which specification values stay selectable given the values already chosen, and sets
 * productChoosed once every group is chosen. notifyChanged runs this on the shared DetailData and
 * then notifies its observer.
 */
package com.app.sportydy.function.shopping.mvp.model

import android.text.TextUtils
import com.app.sportydy.function.shopping.bean.ProductDetailResponce

class SpecificationSelector(private val data : ProductDetailResponce.DetailData){

    /**
     * 根据已选规格更新各选项是否可选，并找出选中的产品
     */
    fun updateSpecificationSelection() {
        // Holds the chosen value for each specification group; an unchosen group stays null, and
        // if several values are flagged the last one wins.
        val isChecked = arrayOfNulls<String>(data.specificationList!!.size)
        for (i in data.specificationList!!.indices) {
            if (data.specificationList!![i].valueList == null) continue
            for (specificationBean in data.specificationList!![i].valueList!!) {
                if (specificationBean.choosed) {
                    isChecked[i] = specificationBean.value
                }
            }
        }

        //如果没有选择了选项，productChoosed为空
        data.productChoosed = null
        for (i in data.specificationList!!.indices) {
            for (j in data.productList!!.indices) {
                val currentSpecification = data.productList!![j].specifications!!
                var canChoose = true
                // A product fits group i when it agrees with every other chosen group, which
                // relies on each product's specifications following the order of
                // specificationList.
                for (k in data.specificationList!!.indices) {
                    //如果规格总选择的如果不是当前选择的规格并且也不是空
                    if (i != k && !TextUtils.isEmpty(isChecked[k])
                            && isChecked[k] != currentSpecification[k]) {
                        canChoose = false
                        break
                    }
                }

                //如果规格是可以选择的
                if (canChoose) {
                    //判断每一个选项是否设置为可选
                    for (k in data.specificationList!![i].valueList!!.indices) {
                        if (currentSpecification[i] == data.specificationList!![i].valueList!![k].value) {
                            // Only values of fitting products are written, and they become
                            // selectable when stock is above zero. For example, with Red chosen,
                            // product (Red,S,3) makes S selectable, while (Blue,M,0) leaves M
                            // unchanged.
                            data.specificationList!![i].valueList!![k].canChoose = data.productList!![j].number!! > 0
                        }
                    }
                }
                //如果选择了所有的选项，则得到选中的产品
                if (isChecked.asList() == currentSpecification) {
                    data.productChoosed = data.productList!![j]
                }
            }
        }
    }
     /**
     * 更新选中了的和不可选的规格
     */
     fun notifyChanged() {
         // The selection is recomputed before observers are told, so they see the updated state.
         updateSpecificationSelection()
         data.observable.mSetChanged()
         data.observable.notifyObservers()
     }
}
