/*
 * Holds a shop reply keyed by errno and errmsg. Its DataBean pairs one current category with the
 * list of its sub-categories, and both use the same CategoryBean shape. Each accessor only reads
 * or writes one field, and nothing here checks errno.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

/** A category with its sub-categories: envelope B. */
public class CategoryListData {
    private int errno;
    private String errmsg;
    /**
     * Null until set. Callers reach the categories through getData() and must check it and both of
     * its members for null.
     */
    private DataBean data;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private CategoryBean currentCategory;
        /**
         * The list keeps the order it was set in; no sorting happens here.
         */
        private List<CategoryBean> currentSubCategory;

        public CategoryBean getCurrentCategory() { return currentCategory; }
        public void setCurrentCategory(CategoryBean currentCategory) { this.currentCategory = currentCategory; }
        public List<CategoryBean> getCurrentSubCategory() { return currentSubCategory; }
        public void setCurrentSubCategory(List<CategoryBean> currentSubCategory) { this.currentSubCategory = currentSubCategory; }
    }

    /**
     * id and pid are ints that read 0 when never set, while level is kept as text rather than a
     * number.
     */
    public static class CategoryBean {
        private int id;
        private String keywords;
        private String level;
        private String name;
        private String picUrl;
        private int pid;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getKeywords() { return keywords; }
        public void setKeywords(String keywords) { this.keywords = keywords; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public int getPid() { return pid; }
        public void setPid(int pid) { this.pid = pid; }
    }
}
