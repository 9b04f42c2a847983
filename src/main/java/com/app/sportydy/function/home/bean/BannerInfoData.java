package com.app.sportydy.function.home.bean;

import java.util.List;

/**
 * Banners of one position: envelope {success, message, result}.
 */
public class BannerInfoData {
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
        /** The in-app link the banner opens (see LinkBean). */
        private String link;
        /** The banner picture. */
        private String url;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
