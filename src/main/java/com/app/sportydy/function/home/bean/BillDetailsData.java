/*
 * Holds one page of wallet bill entries in envelope A. The outer code, message, success and
 * httpStatusCode report on the call, and result wraps the list of items. Each item carries a
 * creation time, a flow type and an amount. Fields a reply leaves out keep Java's defaults: null,
 * 0 or false.
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Wallet bills: envelope A. */
public class BillDetailsData {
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
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }
        public void setItems(List<ItemsBean> items) { this.items = items; }
        public static class ItemsBean {
            private long createTime;
            private int flowType;
            /**
             * The amount stays text, so nothing in this class parses or rounds it.
             */
            private String amount;

            public long getCreateTime() { return createTime; }
            public void setCreateTime(long createTime) { this.createTime = createTime; }
            public int getFlowType() { return flowType; }
            public void setFlowType(int flowType) { this.flowType = flowType; }
            public String getAmount() { return amount; }
            public void setAmount(String amount) { this.amount = amount; }
        }
    }
}
