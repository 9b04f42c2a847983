package com.app.sportydy.custom.upload.image.bean;

<<<<<<< HEAD
/**
 * One uploaded image as the upload server answers it: its uri.
 */
public class ImageBean {
    private String uri;

    public ImageBean() {
    }

    public ImageBean(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
=======
/** An uploaded image: the address the upload service gave it. */
public class ImageBean {
    private String uri;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
>>>>>>> main
}
