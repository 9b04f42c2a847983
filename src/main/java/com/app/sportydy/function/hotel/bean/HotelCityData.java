/*
 * Wraps a response whose result is a list of CityBean entries, alongside a code, an HTTP status
 * number, a message and a success flag. CityBean carries a city's code and name fields, a country
 * code, two long timestamps, an int id and a deleted flag. All members are plain getters and
 * setters; none of them validate or copy their input.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

public class HotelCityData {
    private String code;
    private int httpStatusCode;
    /**
     * message starts as an empty string, so getMessage on a fresh instance returns "" rather than
     * null, unless setMessage is later called with null.
     */
    private String message="";
    private List<CityBean> result;
    private boolean success;

    public String getCode() {
        return code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's state; it stays null until setResult is called.
     */
    public List<CityBean> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<CityBean> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so instances can be created without an outer HotelCityData object; each
     * element of result is one of these.
     */
    public static class CityBean{
        private String cityCode;
        private String cityNameCn;
        private String cityName;
        private String countryCode;
        private String cityLongName;
        private String cityLongNameCn;
        /**
         * updateTime and createTime are kept as raw long values; this class applies no unit or
         * time-zone conversion to them.
         */
        private long updateTime;
        private long createTime;
        private int id;
        /**
         * deleted is only a stored flag; nothing in this class filters deleted entries out of the
         * result list.
         */
        private boolean deleted;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityLongName() {
            return cityLongName;
        }

        public String getCityLongNameCn() {
            return cityLongNameCn;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityNameCn() {
            return cityNameCn;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityLongName(String cityLongName) {
            this.cityLongName = cityLongName;
        }

        public void setCityLongNameCn(String cityLongNameCn) {
            this.cityLongNameCn = cityLongNameCn;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityNameCn(String cityNameCn) {
            this.cityNameCn = cityNameCn;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
