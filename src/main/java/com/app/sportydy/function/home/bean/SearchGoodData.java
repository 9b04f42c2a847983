package com.app.sportydy.function.home.bean;

import java.util.List;

/**
 * One page of a goods search: envelope {errno, errmsg, data: {items}}.
 */
public class SearchGoodData {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ProductDataBean> items;

        public List<ProductDataBean> getItems() { return items; }
        public void setItems(List<ProductDataBean> items) { this.items = items; }
    }
}
