/*
 * Holds the upload response: a status code that ImageUpload treats as success only when it is 0, a
 * message it passes to onError otherwise, and the list of ImageBean results.
 */
package com.app.sportydy.custom.upload.image.bean;

import java.util.List;

public class UpdateData {

    private String msg;
    private int status;
    private List<ImageBean> body;

    public List<ImageBean> getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setBody(List<ImageBean> body) {
        this.body = body;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class BodyBean {

    }
}
