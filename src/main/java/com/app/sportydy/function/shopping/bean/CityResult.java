/*
 * Holds a location at three levels, province, city and district. Each level has a value field
 * paired with a name field. Accessors read and write the fields directly, and every field is null
 * until set.
 */
package com.app.sportydy.function.shopping.bean;

public final class CityResult {

    public final String getCity() {
        return this.city;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getDistrictName() {
        return this.districtName;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getProvinceName() {
        return this.provinceName;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Nothing keeps a value in step with its name: setting city leaves cityName as it was, so set
     * both together.
     */
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    private String province;
    private String provinceName;

}
