package com.app.sportydy.function.home.bean;

import java.util.List;

/**
 * Recommended match blocks of the home feed: envelope {success, message, result}. A block is a
 * match category (id) inside its parent category (categoryId), with its picture and matches.
 */
public class MatchInfoData {
    private boolean success;
    private String message;
    private List<ResultBean> result;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private int id;
        private int categoryId;
        private String name;
        /** The block's picture, a plain image address. */
        private String picUrl;
        private List<ProductDataBean> goodsList;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getCategoryId() { return categoryId; }
        public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public List<ProductDataBean> getGoodsList() { return goodsList; }
        public void setGoodsList(List<ProductDataBean> goodsList) { this.goodsList = goodsList; }
    }
}
