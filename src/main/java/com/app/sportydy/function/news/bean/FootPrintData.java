/*
 * Holds one response: errno and errmsg carry the status, and data holds the list of product items,
 * each field with a plain getter and setter.
 */
package com.app.sportydy.function.news.bean;

import com.app.sportydy.function.home.bean.ProductDataBean;

import java.util.List;

public class FootPrintData {

    private int errno;
    private String errmsg;
    private List<ProductDataBean> data;


    public List<ProductDataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(List<ProductDataBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

}
