package com.app.sportydy.function.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home icon row: every icon of the home config in one row.
 */
public class TransListData {
    private List<IconItemBean> allData = new ArrayList<>();

    public List<IconItemBean> getAllData() { return allData; }
    public void setAllData(List<IconItemBean> allData) { this.allData = allData; }
}
