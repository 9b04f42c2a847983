/*
 * Response envelope for a page of shop orders. Its DataBean holds an item count, a total page
 * count and a list of OrderBrandData, each of which serves as an expandable node with goods
 * children and an action footer. Fields are stored and returned unchanged.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class ShopOrderListData {

    private DataBean data;
    private String errmsg;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        /**
         * count and totalPages are taken as given; nothing here derives either one from the other
         * or from the list size.
         */
        private int count;
        private int totalPages;
        private List<OrderBrandData> data;

        public int getCount() {
            return count;
        }

        public List<OrderBrandData> getData() {
            return data;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<OrderBrandData> data) {
            this.data = data;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

    }
}
