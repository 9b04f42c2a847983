/*
 * Wraps a small payload holding an invoice serial and a pay amount, plus an error number and
 * message. data is null until it is set.
 */
package com.app.sportydy.function.order.bean;

public class InvoicePayData {

    private DataBean data;
    private String errmsg;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Here payAmount is an int, unlike the float in InvoiceInfo, so this payload cannot carry a
     * fractional amount.
     */
    public static class DataBean {

        private String invoiceSn;
        private int payAmount;

        public String getInvoiceSn() {
            return invoiceSn;
        }

        public void setInvoiceSn(String invoiceSn) {
            this.invoiceSn = invoiceSn;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }
    }
}
