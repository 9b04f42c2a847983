/*
 * Holds a parcel-tracking reply in envelope B. errno and errmsg report on the call, and data names
 * the carrier with companyName and shipperCode and lists its tracking steps. The nested DataBean
 * uses the name data again for its step list, so the steps are reached through
 * getData().getData().
 */
package com.app.sportydy.function.home.bean;

import java.util.List;

/** Parcel tracking: envelope B. */
public class ExpressInfoData {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String companyName;
        private String shipperCode;
        private List<InfoBean> data;

        public String getCompanyName() { return companyName; }
        public void setCompanyName(String companyName) { this.companyName = companyName; }
        public String getShipperCode() { return shipperCode; }
        public void setShipperCode(String shipperCode) { this.shipperCode = shipperCode; }
        public List<InfoBean> getData() { return data; }
        public void setData(List<InfoBean> data) { this.data = data; }

        public static class InfoBean {
            private String context;
            /**
             * The time stays the server's text. Nothing here parses or sorts it, so the steps keep
             * the order of the list.
             */
            private String time;

            public String getContext() { return context; }
            public void setContext(String context) { this.context = context; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
        }
    }

}
