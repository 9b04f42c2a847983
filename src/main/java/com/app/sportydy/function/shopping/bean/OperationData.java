/*
 * Response envelope with a payload, an error message and an error number. The nested DataBean
 * carries cart totals and a list of BrandCartgoodsBean. No method here reads errno, so callers
 * decide from it whether data can be used.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class OperationData {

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
         * The totals are doubles here, while the order beans in this package use float.
         */
        private double freightTotalPrice;
        private double goodsTotalPrice;
        /**
         * There is no default value, so an unset list stays null.
         */
        private List<BrandCartgoodsBean> brandCartgoods;

        public List<BrandCartgoodsBean> getBrandCartgoods() {
            return brandCartgoods;
        }

        public double getFreightTotalPrice() {
            return freightTotalPrice;
        }

        public double getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public void setBrandCartgoods(List<BrandCartgoodsBean> brandCartgoods) {
            this.brandCartgoods = brandCartgoods;
        }

        public void setFreightTotalPrice(double freightTotalPrice) {
            this.freightTotalPrice = freightTotalPrice;
        }

        public void setGoodsTotalPrice(double goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }
    }
}
