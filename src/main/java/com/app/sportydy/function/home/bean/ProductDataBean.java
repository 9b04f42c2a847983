/*
 * Holds one goods item that every goods list in this package shares: search results, goods-list
 * pages, home blocks and match blocks. Besides the name, brand and picture, it carries two prices,
 * a sales count and several match fields. Each reply fills only the keys it sends, and the rest
 * stay null or 0.
 */
package com.app.sportydy.function.home.bean;

/** A goods item in lists (search, footprints, topics, home). */
public class ProductDataBean {
    private String id;
    /**
     * id and goodsId are kept separately and nothing here copies one into the other, so a reply
     * that sends only one leaves the other null.
     */
    private String goodsId;
    private int detailType;
    private String name;
    private String brandName;
    private String brandId;
    private String picUrl;
    /**
     * Prices are doubles, so a value such as 0.1 is stored as a binary approximation. Format
     * prices before showing them.
     */
    private double retailPrice;
    private double memberPrice;
    private int sales;
    private String updateTime;
    private String applyStartDate;
    /**
     * matchStatus and applyEndDiffDay are strings, not numbers, so compare them as text.
     */
    private String matchStatus;
    private String applyEndDiffDay;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public int getDetailType() { return detailType; }
    public void setDetailType(int detailType) { this.detailType = detailType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public double getRetailPrice() { return retailPrice; }
    public void setRetailPrice(double retailPrice) { this.retailPrice = retailPrice; }
    public double getMemberPrice() { return memberPrice; }
    public void setMemberPrice(double memberPrice) { this.memberPrice = memberPrice; }
    public int getSales() { return sales; }
    public void setSales(int sales) { this.sales = sales; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getApplyStartDate() { return applyStartDate; }
    public void setApplyStartDate(String applyStartDate) { this.applyStartDate = applyStartDate; }
    public String getMatchStatus() { return matchStatus; }
    public void setMatchStatus(String matchStatus) { this.matchStatus = matchStatus; }
    public String getApplyEndDiffDay() { return applyEndDiffDay; }
    public void setApplyEndDiffDay(String applyEndDiffDay) { this.applyEndDiffDay = applyEndDiffDay; }
}
