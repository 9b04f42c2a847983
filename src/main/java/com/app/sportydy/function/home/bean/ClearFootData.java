/*
 * Carries only envelope B's status pair for the clear-footprints call, errno and errmsg, with no
 * data payload.
 */
package com.app.sportydy.function.home.bean;

/** Reply to clearing the footprints: envelope B. */
public class ClearFootData {
    private int errno;
    private String errmsg;

    public int getErrno() { return errno; }
    public void setErrno(int errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
}
