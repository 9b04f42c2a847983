/*
 * Holds the recommended search words in envelope B. data is a flat list whose entries carry only a
 * keyword. A reply without data leaves the list null rather than empty, so readers must check for
 * null.
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Recommended search words: envelope B. */
public class GoodSuggestData {
    private int errno;
    private String errmsg;
    private List<DataBean> data;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String keyword;

        public String getKeyword() { return keyword; }
        public void setKeyword(String keyword) { this.keyword = keyword; }
    }
}
