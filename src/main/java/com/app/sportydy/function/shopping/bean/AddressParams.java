/*
 * Mutable holder for one address: contact name and mobile, the address text, province, city and
 * area ids, a record id and a default flag. Each getter and setter reads or writes its field
 * directly. No field is checked or trimmed.
 */
package com.app.sportydy.function.shopping.bean;

public final class AddressParams {

    public final String getAddress() {
        return this.address;
    }

    public final String getAreaId() {
        return this.areaId;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProvinceId() {
        return this.provinceId;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Every String field is null until its setter runs, and isDefault starts false. A caller that
     * sends this object has to fill in the ids itself.
     */
    private String address;
    private String areaId;
    private String cityId;
    private String id;
    /**
     * This flag is read through isDefault() and written through setDefault(boolean), not through
     * setIsDefault.
     */
    private boolean isDefault;
    private String mobile;
    private String name;
    private String provinceId;


}
