package com.app.sportydy.function.home.bean;

import java.util.List;

/**
 * Goods blocks of the home feed: envelope {success, message, result}. Each block is one row of
 * the feed: its picture and logo, then a grid of its goods.
 */
public class HomeGoodData {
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
        private String name;
        /** The block's picture, a plain image address. */
        private String picUrl;
        /** The block's logo, a plain image address. */
        private String logoUrl;
        private List<ProductDataBean> goodsList;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public String getLogoUrl() { return logoUrl; }
        public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
        public List<ProductDataBean> getGoodsList() { return goodsList; }
        public void setGoodsList(List<ProductDataBean> goodsList) { this.goodsList = goodsList; }
    }
}
