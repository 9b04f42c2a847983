/*
 * Holds the flight-city reply as plain stored data. The outer object carries the status fields and
 * a ResultBean, which holds two lists, hl and pl, of CityBean entries, each with a name, a code
 * and a pinyin. Nothing here parses or checks values, and every field stays null, false or 0 until
 * a setter fills it.
 */
package com.app.sportydy.function.ticket.bean;

import java.util.List;

/** Flight cities (hot and all): envelope A. */
public class FlightCityData {
    private String code;
    private String message;
    /**
     * success and httpStatusCode are separate fields, and neither is derived from the other, so a
     * reader must check the one it relies on.
     */
    private boolean success;
    private int httpStatusCode;
    /**
     * Stays null until set, so callers must check it before reaching hl or pl.
     */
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
        /**
         * Either list may be null. The getters return the stored list itself, so a change a caller
         * makes to it is seen by every later reader.
         */
        private List<CityBean> hl;
        private List<CityBean> pl;

        public List<CityBean> getHl() { return hl; }
        public void setHl(List<CityBean> hl) { this.hl = hl; }
        public List<CityBean> getPl() { return pl; }
        public void setPl(List<CityBean> pl) { this.pl = pl; }
    }

    public static class CityBean {
        private String name;
        private String code;
        private String pinyin;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getPinyin() { return pinyin; }
        public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    }
}
