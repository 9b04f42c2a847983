package com.app.sportydy.function.home.bean;

import java.util.List;

/**
 * One page of wallet flows: envelope {success, message, result: {items}}.
 */
public class BillDetailsData {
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
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }
        public void setItems(List<ItemsBean> items) { this.items = items; }

        public static class ItemsBean {
            /** Epoch milliseconds. */
            private long createTime;
            /** 1 recharge, 2 consumption, 3 refund. */
            private int flowType;
            private double amount;

            public long getCreateTime() { return createTime; }
            public void setCreateTime(long createTime) { this.createTime = createTime; }
            public int getFlowType() { return flowType; }
            public void setFlowType(int flowType) { this.flowType = flowType; }
            public double getAmount() { return amount; }
            public void setAmount(double amount) { this.amount = amount; }
        }
    }
}
