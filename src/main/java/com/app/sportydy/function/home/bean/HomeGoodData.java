/*
 * Holds the home goods blocks in envelope A. result is a list here, as in MatchInfoData, rather
 * than a single object as in BillDetailsData, HomeConfigData and UserInfoData. Each entry is one
 * brand block with its id, name, picture, description, logo and goods. The goods use
 * ProductDataBean, the same item type that the search, goods-list and match replies use.
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Home goods blocks (a brand and its goods): envelope A. */
public class HomeGoodData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String id;
        private String name;
        private String picUrl;
        private String desc;
        /** The brand's logo, a plain image address. */
        private String logoUrl;
        /**
         * A block sent without goods leaves goodsList null, so callers see a missing key
         * differently from an empty list.
         */
        private List<ProductDataBean> goodsList;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getLogoUrl() { return logoUrl; }
        public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
        public List<ProductDataBean> getGoodsList() { return goodsList; }
        public void setGoodsList(List<ProductDataBean> goodsList) { this.goodsList = goodsList; }
    }
}
