/*
 * Holds a response of topic entries: errno, errmsg and a list of DataBean items. Each DataBean
 * serves as a row for a multi-type list adapter, whose view type is its showType, and can be
 * written to and rebuilt from a Parcel together with its nested ShowImgsBean images. In both
 * classes the Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.app.sportydy.function.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TopicInfoData {

    private int errno;
    private String errmsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * The MultiItemEntity side chooses the row layout by showType; the Parcelable side lets an
     * item travel inside a Bundle or Intent.
     */
    public static class DataBean implements MultiItemEntity, Parcelable {

        private int id;
        private String title;
        private String subtitle;
        private String readCount;
        private String picUrl;
        private int showType;
        private int topicType;
        private List<ShowImgsBean> showImgs;
        private String detailUrl;


        /**
         * Parcel readers, including createTypedArrayList for lists, rebuild items through this,
         * which calls the protected Parcel constructor; newArray only allocates an empty array of
         * the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns showType, so items with equal showType share one view type in the adapter.
         */
        @Override
        public int getItemType() {
            return showType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getReadCount() {
            return readCount;
        }

        public List<ShowImgsBean> getShowImgs() {
            return showImgs;
        }

        public int getShowType() {
            return showType;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setShowImgs(List<ShowImgsBean> showImgs) {
            this.showImgs = showImgs;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        /**
         * One image of a topic: its w and h and its type and value strings, parcelled in that
         * order.
         */
        public static class ShowImgsBean implements Parcelable {

            private int w;
            private int h;
            private String type;
            private String value;

            public static final Creator<ShowImgsBean> CREATOR = new Creator<ShowImgsBean>() {
                @Override
                public ShowImgsBean createFromParcel(Parcel in) {
                    return new ShowImgsBean(in);
                }

                @Override
                public ShowImgsBean[] newArray(int size) {
                    return new ShowImgsBean[size];
                }
            };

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

            /**
             * The Parcel constructor must read these same four values in this same order, or the
             * values shift into the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.w);
                dest.writeInt(this.h);
                dest.writeString(this.type);
                dest.writeString(this.value);
            }

            protected ShowImgsBean(Parcel in) {
                this.w = in.readInt();
                this.h = in.readInt();
                this.type = in.readString();
                this.value = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Reads in the exact order writeToParcel writes, including topicType before showType, the
         * reverse of their declaration order; changing the order on only one side would swap the
         * two ints.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.readCount = in.readString();
            this.picUrl = in.readString();
            this.topicType = in.readInt();
            this.showType = in.readInt();
            // Rebuilt through ShowImgsBean.CREATOR from the list that writeTypedList wrote.
            this.showImgs = in.createTypedArrayList(ShowImgsBean.CREATOR);
            this.detailUrl = in.readString();
        }

        /**
         * 0 marks that the parcelled contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.readCount);
            dest.writeString(this.picUrl);
            dest.writeInt(this.topicType);
            dest.writeInt(this.showType);
            // Each image is written through its own writeToParcel, matching the
            // createTypedArrayList read.
            dest.writeTypedList(this.showImgs);
            dest.writeString(this.detailUrl);
        }
    }
}
