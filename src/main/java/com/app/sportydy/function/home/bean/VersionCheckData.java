/*
 * Holds the app version check in envelope B. data tells whether an update exists, where to get it,
 * whether it is forced and what its version number is.
 */
package com.app.sportydy.function.home.bean;

/** App version check: envelope B. */
public class VersionCheckData {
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
        /**
         * isUpdate is an int, unlike the boolean isForcedUpdate, and a reply without it leaves it
         * at 0.
         */
        private int isUpdate;
        private String versionUrl;
        private boolean isForcedUpdate;
        private String versionNo;

        public int getIsUpdate() { return isUpdate; }
        public void setIsUpdate(int isUpdate) { this.isUpdate = isUpdate; }
        public String getVersionUrl() { return versionUrl; }
        public void setVersionUrl(String versionUrl) { this.versionUrl = versionUrl; }
        /**
         * Because the field is named isForcedUpdate, the accessors drop the "is" only once, as
         * isForcedUpdate() and setForcedUpdate().
         */
        public boolean isForcedUpdate() { return isForcedUpdate; }
        public void setForcedUpdate(boolean isForcedUpdate) { this.isForcedUpdate = isForcedUpdate; }
        public String getVersionNo() { return versionNo; }
        public void setVersionNo(String versionNo) { this.versionNo = versionNo; }
    }
}
