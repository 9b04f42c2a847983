/*
 * Holds a parsed banner response. Four status fields (code, message, success and the HTTP status
 * code) sit beside the result list of banners. HomeBannerDelegate uses only result and gives it to
 * the banner adapter. Each banner entry carries a string id, a name and two separate address
 * fields, link and url.
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Banners of one position: envelope A. */
public class BannerInfoData {
    private String code;
    private String message;
    /**
     * The success flag and httpStatusCode are kept apart from code, so a caller can check any of
     * the three.
     */
    private boolean success;
    private int httpStatusCode;
    /**
     * The banner list that the home row pages through, in the order it holds.
     */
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

    /**
     * One banner. The id is a string here, while activity entries use an int id.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String link;
        private String url;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
