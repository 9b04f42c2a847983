package com.app.sportydy.function.home.bean;

/**
 * Answer of clearing the footprints: envelope {errno, errmsg}.
 */
public class ClearFootData {
    private int errno;
    private String errmsg;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
}
