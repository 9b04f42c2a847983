/*
 * Holds a response listing insurance options: a list of ResultBean entries alongside success,
 * code, message, HTTP status and a secretKey string. Each entry carries an id, a name, a price
 * string, text lines, product ids and a mutable selection flag, so a screen can toggle the flag on
 * the same objects it displays.
 */
package com.app.sportydy.function.ticket.bean;

import java.util.List;

public class InsuranceData {

    private String secretKey;
    private boolean success;
    private String code;
    private String message;
    private int httpStatusCode;
    /**
     * Stays null if no list was set, since no default is assigned here.
     */
    private List<ResultBean> result;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int insuranceId;
        private String insuranceName;
        /**
         * Kept as a String, so a total over several selected entries needs each price parsed
         * first.
         */
        private String price;
        /**
         * Defaults to false. The getter isSelect and setter setSelect follow the boolean bean
         * pattern for a property called select, not isSelect.
         */
        private boolean isSelect;
        /**
         * Both lists keep whatever order they were set in. productIds holds boxed Integers, so an
         * element can be null where an int could not.
         */
        private List<String> content;
        private List<Integer> productIds;

        public List<String> getContent() {
            return content;
        }

        public int getInsuranceId() {
            return insuranceId;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public String getPrice() {
            return price;
        }

        public List<Integer> getProductIds() {
            return productIds;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setInsuranceId(int insuranceId) {
            this.insuranceId = insuranceId;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductIds(List<Integer> productIds) {
            this.productIds = productIds;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
