/*
 * Holds the home icon configuration in envelope A. result splits the icons into two lists, first
 * and second. Each icon carries an id, a picture url, a name and a forward link, which are the
 * same four fields IconItemBean holds. Its id, name and forward are also the three fields of
 * JumpBean.
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Home icon rows: envelope A. */
public class HomeConfigData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    private ResultBean result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private List<IconBean> first;
        private List<IconBean> second;

        public List<IconBean> getFirst() { return first; }
        public void setFirst(List<IconBean> first) { this.first = first; }
        public List<IconBean> getSecond() { return second; }
        public void setSecond(List<IconBean> second) { this.second = second; }
    }

    /**
     * IconBean sits at the top level, not inside ResultBean, so both lists share this one type.
     */
    public static class IconBean {
        private String id;
        private String url;
        private String name;
        private String forward;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getForward() { return forward; }
        public void setForward(String forward) { this.forward = forward; }
    }
}
