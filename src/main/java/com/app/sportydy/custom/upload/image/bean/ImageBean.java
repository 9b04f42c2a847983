package com.app.sportydy.custom.upload.image.bean;

/** An uploaded image: the address the upload service gave it. */
public class ImageBean {
    private String uri;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
}
