/*
 * Plain holder that pairs a type string and a value string with integer w, h and showType fields.
 * Each accessor touches its field directly.
 */
package com.app.sportydy.function.shopping.bean;

public class AndroidDetail {

    private String type;
    private String value;
    /**
     * w and h stay 0 until set, so a ratio such as h / w needs a zero check.
     */
    private int w;
    private int h;
    private int showType;

    public int getH() {
        return h;
    }

    public int getShowType() {
        return showType;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setW(int w) {
        this.w = w;
    }
}
