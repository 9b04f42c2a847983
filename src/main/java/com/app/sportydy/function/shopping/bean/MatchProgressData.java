/*
 * Plain holder for a match's application dates, start time, status and a list of
 * ProductDetailResponce.DetailData.Attribute entries. Every field is stored and returned
 * unchanged, with no parsing or validation.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class MatchProgressData {

    /**
     * The dates, times, day difference and status are all kept as Strings, so any date arithmetic
     * or comparison must parse them first.
     */
    private String applyEndDate;
    private String applyEndDiffDay;
    private String applyStartDate;
    /**
     * Held by reference, so later changes to the list passed to setAttributeList are seen through
     * getAttributeList.
     */
    private List<ProductDetailResponce.DetailData.Attribute> attributeList;
    private String matchStartTime;
    private String matchStatus;

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public String getApplyEndDiffDay() {
        return applyEndDiffDay;
    }

    public String getApplyStartDate() {
        return applyStartDate;
    }

    public List<ProductDetailResponce.DetailData.Attribute> getAttributeList() {
        return attributeList;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public void setApplyEndDiffDay(String applyEndDiffDay) {
        this.applyEndDiffDay = applyEndDiffDay;
    }

    public void setApplyStartDate(String applyStartDate) {
        this.applyStartDate = applyStartDate;
    }

    public void setAttributeList(List<ProductDetailResponce.DetailData.Attribute> attributeList) {
        this.attributeList = attributeList;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }
}
