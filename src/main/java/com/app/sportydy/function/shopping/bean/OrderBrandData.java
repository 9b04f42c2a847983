/*
 * Models one brand's order as an expandable node whose children are its goods and whose footer is
 * its HandleOptionBean. When children or the footer are requested, those getters push the order's
 * id, prices and serial number down into the child beans, so goods and footer rows can act on the
 * order without a reference back to it. These getters therefore change the objects held in
 * goodsList and handleOption on every call. All other fields are set through setters and read back
 * unchanged.
 */
package com.app.sportydy.function.shopping.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

/*
 * @描述  品牌集合
 * goodsList 商品
 */
public class OrderBrandData extends BaseExpandNode implements NodeFooterImp {
    /**
     * getFooterNode copies actualPrice, goodsPrice and freightPrice onto the footer.
     */
    private float actualPrice;
    private String addTime;
    private String address;
    private int brandId;
    private String brandName;
    private String brandPicUrl;
    private int category1Id;
    private String consignee;
    private float freightPrice;
    private int freightType;
    private float goodsPrice;
    /**
     * The order id is stamped onto every goods item and onto the footer, so a change made after
     * those getters ran is only seen by the children once the getters are called again.
     */
    private int id;
    private String mobile;
    private int orderGoodsType;
    private String orderSn;
    private int orderStatus;
    private String orderStatusText;
    /**
     * Must be non-null before getChildNode runs, because that method calls size() on it directly.
     */
    private List<OrderGoodBean> goodsList;
    private HandleOptionBean handleOption;


    public float getActualPrice() {
        return actualPrice;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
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

    public int getCategory1Id() {
        return category1Id;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Each call rewrites orderId and the last flag on every goods item. With three items,
        // indexes 0 and 1 get false and index 2 gets true. An empty list skips the loop and yields
        // an empty child list.
        for (int i = 0; i < goodsList.size(); i++){
            OrderGoodBean orderGoodBean = goodsList.get(i);
            orderGoodBean.setOrderId(id);
            orderGoodBean.setLast(i == goodsList.size() - 1);
        }
        // A new list is built on each call, so adding to or removing from the returned list does
        // not change goodsList.
        List<BaseNode> childList = new ArrayList<>();
        childList.addAll(goodsList);
        return childList;
    }

    public String getConsignee() {
        return consignee;
    }

    @Override
    public BaseNode getFooterNode() {
        // When handleOption is null, nothing is copied and null is returned.
        if (handleOption != null){
            handleOption.setActualPrice(actualPrice);
            handleOption.setFreightPrice(freightPrice);
            handleOption.setGoodsPrice(goodsPrice);
            handleOption.setOrderId(id);
            handleOption.setOrderSn(orderSn);
        }
        // Returns the same instance held in handleOption, already updated with this order's
        // values.
        return handleOption;
    }

    public float getFreightPrice() {
        return freightPrice;
    }

    public int getFreightType() {
        return freightType;
    }

    public List<OrderGoodBean> getGoodsList() {
        return goodsList;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public HandleOptionBean getHandleOption() {
        return handleOption;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOrderGoodsType() {
        return orderGoodsType;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCategory1Id(int category1Id) {
        this.category1Id = category1Id;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setFreightPrice(float freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public void setGoodsList(List<OrderGoodBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setHandleOption(HandleOptionBean handleOption) {
        this.handleOption = handleOption;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderGoodsType(int orderGoodsType) {
        this.orderGoodsType = orderGoodsType;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }
}
