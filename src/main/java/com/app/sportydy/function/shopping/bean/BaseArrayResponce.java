/*
 * Generic response envelope: an error number and message next to a list of T.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class BaseArrayResponce<T> {

    public final List<T> getData() {
        return this.data;
    }

    public final String getErrmsg() {
        return this.errmsg;
    }

    public final int getErrno() {
        return this.errno;
    }

    public final void setData(List<T> data) {
        this.data = data;
    }

    public final void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public final void setErrno(int errno) {
        this.errno = errno;
    }

    private List<T> data;
    private String errmsg;
    /**
     * errno starts at 0 while data and errmsg stay null until set, so an unset envelope has no
     * list at all.
     */
    private int errno = 0;


}
