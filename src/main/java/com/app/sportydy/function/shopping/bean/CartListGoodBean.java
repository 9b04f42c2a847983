/*
 * One cart line item, used as a leaf under a BrandCartgoodsBean in the node tree. It carries ids
 * that tie it to goods, product, brand, category and user. It also carries counts, price strings,
 * a picture, a checked flag and a list of specification pairs. Each accessor reads or writes its
 * field directly with no validation.
 */
package com.app.sportydy.function.shopping.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 类功能描述：CartListGoodBean,购物车中的商品的类
 */
public class CartListGoodBean extends BaseNode {

    private int id;
    private int goodsId;
    private int productId;
    private String goodsSn;
    private String goodsName;
    /**
     * Prices here are Strings, unlike the float totals on the store group. Arithmetic needs
     * parsing first: Float.parseFloat fails with NullPointerException on null and
     * NumberFormatException on text such as an empty string.
     */
    private String memberPrice;
    private int brandId;
    private int category1Id;
    /**
     * Both ints default to 0 when not set; nothing here compares number with stockNumber.
     */
    private int number;
    private int stockNumber;
    private String price;
    private int userId;
    /**
     * An int rather than a boolean, so callers compare it against a number.
     */
    private int isOnSale;
    private String picUrl;
    private String scheduledDate;
    private String brokeragePrice;
    private int brokerageType;
    private int goodsType;
    /**
     * Starts false. setChecked changes only this flag; the checked count and amount in
     * CartTotalBean are separate fields and do not follow it.
     */
    private boolean checked;
    /**
     * null until set, so code that iterates the specifications has to handle a missing list.
     */
    private List<SpecificationsBean> specifications;

    public int getBrandId() {
        return brandId;
    }

    public String getBrokeragePrice() {
        return brokeragePrice;
    }

    public int getBrokerageType() {
        return brokerageType;
    }

    public int getCategory1Id() {
        return category1Id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public int getIsOnSale() {
        return isOnSale;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returns null instead of a child list, so this node has nothing to expand, unlike
        // BrandCartgoodsBean.
        return null;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public int getNumber() {
        return number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrokeragePrice(String brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public void setBrokerageType(int brokerageType) {
        this.brokerageType = brokerageType;
    }

    public void setCategory1Id(int category1Id) {
        this.category1Id = category1Id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * One specification pair of two strings, a specification and its value, both null until set.
     */
    public static class SpecificationsBean {

        private String specification;
        private String value;

        public String getSpecification() {
            return specification;
        }

        public String getValue() {
            return value;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
