/*
 * Holds a response whose data is a list of topic categories, each an id and a name in the nested
 * DataBean, alongside errno and errmsg. The accessors only read and write these fields, with no
 * checks.
 */
package com.app.sportydy.function.news.bean;

import java.util.List;

public class TopicCategoryData {

    private int errno;
    private String errmsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * One category entry; both its id and its name are kept as strings.
     */
    public static class DataBean {

        private String categoryId;
        private String name;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
