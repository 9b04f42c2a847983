/*
 * Response envelope holding an error code, an error message and a list of entries. Each entry has
 * an id, a title, a subtitle, a picture URL and an add time. The type has only getters and setters
 * and no logic, so every field keeps whatever value was last set, or null or 0 if none was set.
 */
package com.app.sportydy.function.welfare.bean;

import java.util.List;

public class WelfareData {


    /**
     * data : []
     * errmsg :
     * errno : 0
     */

    private String errmsg;
    /**
     * The sample above shows 0 here together with an empty errmsg.
     */
    private int errno;
    /**
     * Null until it is set, so callers should check it before iterating.
     */
    private List<DataBean> data;

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry; the field comment above shows sample values.
     */
    public static class DataBean {
        /**
         * addTime : 1588244357000
         * id : 5
         * subtitle : 独家好物
         * title : 特惠指南
         */

        private String addTime;
        /**
         * An int, so an id above Integer.MAX_VALUE cannot be held here.
         */
        private int id;
        private String picUrl;
        private String subtitle;
        private String title;

        /**
         * Stored as a String even though the sample value is a plain number, so callers must parse
         * it themselves before comparing or formatting it.
         */
        public String getAddTime() {
            return addTime;
        }

        public int getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
