/*
 * Row model for a multi-type adapter: fieldType is the view type, and the row carries a product
 * (goodBean) or a detail block (contentBean).
 */
package com.app.sportydy.function.welfare.bean;

import com.app.sportydy.function.home.bean.ProductDataBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpecialItemBean implements MultiItemEntity {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_GOOD = 3;

    /**
     * Returned unchanged by getItemType; the intended values are TYPE_TEXT, TYPE_IMG and
     * TYPE_GOOD.
     */
    public int fieldType;

    public ProductDataBean goodBean;
    public WelfareDetailData.DataBean.AndroidDetailBean contentBean;

    public SpecialItemBean(int fieldType){
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

}
