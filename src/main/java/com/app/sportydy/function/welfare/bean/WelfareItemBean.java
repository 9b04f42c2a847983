/*
 * Row model for a multi-type adapter whose view type is the fieldType field.
 */
package com.app.sportydy.function.welfare.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WelfareItemBean implements MultiItemEntity {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;

    public int fieldType;

    @Override
    public int getItemType() {
        return fieldType;
    }

    /**
     * Leaves fieldType at 0, which matches neither TYPE_TEXT nor TYPE_IMG, so the caller must set
     * it.
     */
    public WelfareItemBean(){
    }

    public WelfareItemBean(int fieldType){
        this.fieldType = fieldType;
    }
}
