/*
 * Holds one order's action flags (cancel, comment, confirm, delete, pay, rebuy, refund, gift send
 * and gift receive) together with its prices and identifiers, as a leaf node in a node-based list.
 * OrderBrandData.getFooterNode copies its own actualPrice, freightPrice, goodsPrice, id and
 * orderSn onto this bean before returning it, so these five fields match the owning order whenever
 * the footer is taken from there. The boolean flags are only read and written through the
 * accessors here.
 */
package com.app.sportydy.function.shopping.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class HandleOptionBean extends BaseNode {

    /**
     * The price fields are floats, matching the float prices on OrderBrandData that are copied
     * onto them.
     */
    private float actualPrice;
    private boolean cancel;
    private boolean comment;
    private boolean confirm;
    private boolean delete;
    private float freightPrice;
    private boolean giftRecive;
    private boolean giftSend;
    private float goodsPrice;
    /**
     * When this bean is used as a footer, this value comes from OrderBrandData.id.
     */
    private int orderId;
    private String orderSn;
    private boolean pay;
    private boolean rebuy;
    private boolean refund;

    public float getActualPrice() {
        return actualPrice;
    }

    public float getFreightPrice() {
        return freightPrice;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public boolean isCancel() {
        return cancel;
    }

    public boolean isComment() {
        return comment;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isGiftRecive() {
        return giftRecive;
    }

    public boolean isGiftSend() {
        return giftSend;
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isRebuy() {
        return rebuy;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setFreightPrice(float freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setGiftRecive(boolean giftRecive) {
        this.giftRecive = giftRecive;
    }

    public void setGiftSend(boolean giftSend) {
        this.giftSend = giftSend;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setRebuy(boolean rebuy) {
        this.rebuy = rebuy;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    /**
     * Returning null means this node has no children, so it contributes no child rows beneath it.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
