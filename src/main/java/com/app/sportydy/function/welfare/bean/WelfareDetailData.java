/*
 * Response envelope for a single detail record, with an error code and message beside it. The
 * record holds text fields, a price, an ordering value, a deleted flag and three lists.
 * androidDetail is a list of typed blocks, each with a type, a value and a width and height. goods
 * is a list of strings, and goodsList is a list of ProductDataBean objects. SpecialItemBean refers
 * to both block and product types, so one row can carry a block or a product. Every field is plain
 * state with a getter and setter.
 */
package com.app.sportydy.function.welfare.bean;

import com.app.sportydy.function.home.bean.ProductDataBean;

import java.util.List;

public class WelfareDetailData {


    /**
     * errmsg :
     * errno : 0
     */

    private DataBean data;
    /**
     * Sample value is empty; read together with errno.
     */
    private String errmsg;
    /**
     * The sample shows 0 here.
     */
    private int errno;

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * The single record under data; fields not present stay null, false or 0.
     */
    public static class DataBean {
        /**
         * addTime : 1588244494000
         * content : 123
         * deleted : false
         * goods : []
         * goodsList : []
         * id : 11
         * price : 1
         * readCount :
         * shareUrl :
         * sortOrder : 0
         * subtitle :
         * title : A轮融1111
         * updateTime : 1588559772000
         */

        private String addTime;
        /**
         * The sample shows a short plain string here.
         */
        private String content;
        /**
         * Defaults to false when never set.
         */
        private boolean deleted;
        private int id;
        private String picUrl;
        /**
         * An int, so any fractional part cannot be stored here.
         */
        private int price;
        /**
         * Held as a String, unlike the numeric fields, and empty in the sample.
         */
        private String readCount;
        private String shareUrl;
        /**
         * Defaults to 0 when never set.
         */
        private int sortOrder;
        private String subtitle;
        private String title;
        /**
         * A String like addTime, so callers must parse it before comparing it.
         */
        private String updateTime;
        /**
         * Ordered list of content blocks; it may be null when never set.
         */
        private List<AndroidDetailBean> androidDetail;
        /**
         * Plain strings, held separately from the typed goodsList below.
         */
        private List<String> goods;
        /**
         * Full product objects; the same ProductDataBean type that SpecialItemBean.goodBean holds.
         */
        private List<ProductDataBean> goodsList;

        public String getAddTime() {
            return addTime;
        }
        public String getContent() {
            return content;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public int getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPrice() {
            return price;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<AndroidDetailBean> getAndroidDetail() {
            return androidDetail;
        }

        public List<String> getGoods() {
            return goods;
        }

        public List<ProductDataBean> getGoodsList() {
            return goodsList;
        }


        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
        public void setContent(String content) {
            this.content = content;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setAndroidDetail(List<AndroidDetailBean> androidDetail) {
            this.androidDetail = androidDetail;
        }

        public void setGoods(List<String> goods) {
            this.goods = goods;
        }

        public void setGoodsList(List<ProductDataBean> goodsList) {
            this.goodsList = goodsList;
        }



        /**
         * One content block: type names the kind of block (the sample shows "img"), value holds
         * its content, and w and h give its size.
         */
        public static class AndroidDetailBean {
            /**
             * h : 1080
             * type : img
             * w : 1920
             */

            private int h;
            /**
             * Compared as a string, so it must match the sender's exact spelling and case.
             */
            private String type;
            private String value;
            private int w;

            /**
             * Both sides are ints, so an aspect ratio needs a float cast: with the sample values,
             * 1080 / 1920 gives 0, while 1080f / 1920 gives 0.5625. A w of 0 would also make the
             * integer division throw.
             */
            public int getH() {
                return h;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public int getW() {
                return w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setW(int w) {
                this.w = w;
            }
        }
    }
}
