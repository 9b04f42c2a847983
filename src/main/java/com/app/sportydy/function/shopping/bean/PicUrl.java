package com.app.sportydy.function.shopping.bean;

/**
 * A picture written as JSON ({"url": ...}) in the goods' picUrl fields.
 */
public class PicUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
