package com.app.sportydy.custom.view.citypicker.model;

/**
 * A city of the picker: Chinese name, pinyin (sort key; its first letter groups the list), code.
 * local marks the "current location" entry.
 */
public class City {
    private String name;
    private String pinyin;
    private String code;
    private boolean local;

    public City() {
    }

    public City(String name, String pinyin, String code) {
        this.name = name;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
