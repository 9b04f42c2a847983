/*
 * Holds a parsed activities response: an error number and message next to a list of entries, each
 * with an id, title and picture address. HomeActivityDelegate binds the data list into its card
 * row.
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Topics (activities) page: envelope B. */
public class ActivityInfoData {
    /**
     * The response status (errno and errmsg) sits beside the data. The home row reads only data.
     */
    private int errno;
    private String errmsg;
    private List<DataBean> data;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One activity card: a numeric id, its title and its picture address.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String picUrl;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    }
}
