package com.app.sportydy.function.home.bean;

import java.util.List;

/** Goods search page: envelope B. */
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
        private int count;
        /**
         * A reply without currentPage leaves it at 0, the int default, not 1.
         */
        private int currentPage;

        public List<ProductDataBean> getItems() { return items; }
        public void setItems(List<ProductDataBean> items) { this.items = items; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public int getCurrentPage() { return currentPage; }
        public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    }
}
