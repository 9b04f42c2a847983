package com.app.sportydy.function.home.bean;

import java.util.List;

/**
 * The home icon rows: envelope {success, message, result: {first, second}}.
 */
public class HomeConfigData {
    private boolean success;
    private String message;
    private ResultBean result;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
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

    public static class IconBean {
        private int id;
        private String url;
        private String name;
        /** The in-app link the icon opens (see LinkBean). */
        private String forward;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getForward() { return forward; }
        public void setForward(String forward) { this.forward = forward; }
    }
}
