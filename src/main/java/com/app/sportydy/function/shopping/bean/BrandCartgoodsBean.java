/*
 * One store group in the cart tree. As a BaseExpandNode it is the expandable parent whose children
 * are its CartListGoodBean entries. getChildNode copies cartList into a new list on each call, so
 * changes to the returned list never reach cartList. Brand, category, freight and goods totals,
 * goods type and key are carried through plain accessors.
 */
package com.app.sportydy.function.shopping.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述：BrandCartgoodsBean,商家购物车的店铺
 */
public class BrandCartgoodsBean extends BaseExpandNode {

    private int brandId;
    private String brandName;
    private int category1Id;
    private String category1Name;
    /**
     * Freight and goods totals are floats and carry binary rounding, so format them to two
     * decimals before showing them.
     */
    private float bandFreightPrice;
    private float bandGoodsTotalPrice;
    private int goodsType;
    private List<CartListGoodBean> cartList;
    /**
     * Plain string set only through setKey; nothing in this class derives or checks it.
     */
    private String key;
    private String brandPicUrl;

    public float getBandFreightPrice() {
        return bandFreightPrice;
    }

    public float getBandGoodsTotalPrice() {
        return bandGoodsTotalPrice;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPicUrl() {
        return brandPicUrl;
    }

    public List<CartListGoodBean> getCartList() {
        return cartList;
    }

    public int getCategory1Id() {
        return category1Id;
    }

    public String getCategory1Name() {
        return category1Name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        ArrayList<BaseNode> list = new ArrayList<>();
        // addAll throws NullPointerException when cartList was never set, so the list must be
        // assigned before the tree asks for children. An empty list gives a parent with no
        // children.
        list.addAll(cartList);
        return list;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getKey() {
        return key;
    }

    public void setBandFreightPrice(float bandFreightPrice) {
        this.bandFreightPrice = bandFreightPrice;
    }

    public void setBandGoodsTotalPrice(float bandGoodsTotalPrice) {
        this.bandGoodsTotalPrice = bandGoodsTotalPrice;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPicUrl(String brandPicUrl) {
        this.brandPicUrl = brandPicUrl;
    }

    public void setCartList(List<CartListGoodBean> cartList) {
        this.cartList = cartList;
    }

    public void setCategory1Id(int category1Id) {
        this.category1Id = category1Id;
    }

    public void setCategory1Name(String category1Name) {
        this.category1Name = category1Name;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
